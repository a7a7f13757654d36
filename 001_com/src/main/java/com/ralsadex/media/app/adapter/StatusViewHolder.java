/*
 * Keeps a StatusListAdapter row's child views, found once at inflation and read back from the view
 * tag.
 */
package com.ralsadex.media.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StatusViewHolder {
	final StatusListAdapter parent;
	ImageView image;
	ImageView statusIcon;
	TextView title;
	TextView subtitle;
	TextView badge;

	StatusViewHolder(StatusListAdapter paramStatusResultAdapter) {
		this.parent=paramStatusResultAdapter;
	}
}
