/*
 * Holds the cover, badge, title, time and count views of one playlistitem row, found once so
 * SwipeListAdapter can rebind recycled rows. SwipeListAdapter hides timeView and sets the badge's
 * image resource for each item.
 */
package com.ralsadex.media.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.media.R;

class SwipeItemHolder {
	public ImageView coverImage;
	public ImageView badgeImage;
	public TextView titleView;
	public TextView timeView;
	public TextView countView;

	public SwipeItemHolder(View paramView) {
		this.coverImage = ((ImageView) paramView.findViewById(R.id.swipeimage));
		this.badgeImage = ((ImageView) paramView.findViewById(R.id.livemark));
		this.titleView = ((TextView) paramView.findViewById(R.id.swipetitle));
		this.timeView = ((TextView) paramView.findViewById(R.id.swipeduration));
		this.countView = ((TextView) paramView.findViewById(R.id.swipecount));
	}
}
