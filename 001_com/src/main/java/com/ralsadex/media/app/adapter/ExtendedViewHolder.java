/*
 * RecyclerView holder for VideoRecyclerAdapter rows. It finds the title, subtitle, time, count,
 * cover and play views and the cover and action layouts once, at construction, so binding uses the
 * fields directly instead of calling findViewById on every bind.
 */
package com.ralsadex.media.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.media.R;

class ExtendedViewHolder extends RecyclerView.ViewHolder {
	final VideoRecyclerAdapter adapter;
	TextView countText;
	ImageView coverImage;
	LinearLayout coverLayout;
	TextView subtitleText;
	TextView timeText;
	TextView titleText;
	ImageView playImage;
	LinearLayout actionLayout;

	/**
	 * Each id has to exist in the inflated layout. A missing id leaves its field null, and that
	 * surfaces only when binding code touches the field.
	 */
	public ExtendedViewHolder(VideoRecyclerAdapter paramVideoRecyclerAdapter, View paramView) {
		super(paramView);
		this.adapter = paramVideoRecyclerAdapter;
		this.titleText = ((TextView) paramView.findViewById(R.id.centertitle));
		this.subtitleText = ((TextView) paramView.findViewById(R.id.centersubtitle));
		this.timeText = ((TextView) paramView.findViewById(R.id.centertime));
		this.countText = ((TextView) paramView.findViewById(R.id.centercount));
		this.coverLayout = ((LinearLayout) paramView.findViewById(R.id.iconlayout));
		this.actionLayout = ((LinearLayout) paramView.findViewById(R.id.actionlayout));
		this.coverImage = ((ImageView) paramView.findViewById(R.id.centericon));
		this.playImage = ((ImageView) paramView.findViewById(R.id.videoplay));
	}
}
