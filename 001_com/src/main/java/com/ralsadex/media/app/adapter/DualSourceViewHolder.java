/*
 * Caches a DualSourceAdapter row's four child views, filled once on inflation and reused through
 * the view tag.
 */
package com.ralsadex.media.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DualSourceViewHolder {
	final DualSourceAdapter parent;
	TextView title;
	ImageView image;
	TextView subtitle;
	ImageView badgeImage;

	DualSourceViewHolder(DualSourceAdapter paramStatusResultAdapter) {
		this.parent=paramStatusResultAdapter;
	}
}
