/*
 * Holds an HtmlListAdapter row's four child views so recycled rows skip the lookups.
 */
package com.ralsadex.media.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HtmlViewHolder {
	final HtmlListAdapter parent;
	ImageView image;
	TextView title;
	TextView content;
	TextView time;

	HtmlViewHolder(HtmlListAdapter paramStatusResultAdapter) {
		this.parent=paramStatusResultAdapter;
	}
}
