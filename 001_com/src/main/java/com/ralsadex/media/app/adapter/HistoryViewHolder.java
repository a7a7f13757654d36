/*
 * Holds the cover, title, time, duration and badge views of one historyitem row, found once so
 * HistoryAdapter can rebind recycled rows. HistoryAdapter puts the description in timeView and the
 * relative creation time in durationView.
 */
package com.ralsadex.media.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.media.R;

class HistoryViewHolder {
	public ImageView coverImage;
	public TextView titleView;
	public TextView timeView;
	public TextView durationView;
	public TextView tcPayBadge;

	public HistoryViewHolder(View paramView) {
		this.coverImage = ((ImageView) paramView.findViewById(R.id.swipeimage));
		this.titleView = ((TextView) paramView.findViewById(R.id.explaintitle));
		this.timeView = ((TextView) paramView.findViewById(R.id.swipetitle));
		this.durationView = ((TextView) paramView.findViewById(R.id.explainduration));
		this.tcPayBadge = ((TextView) paramView.findViewById(R.id.swipetcpay));
	}
}
