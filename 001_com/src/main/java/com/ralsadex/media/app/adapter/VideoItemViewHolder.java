/*
 * RecyclerView holder for VideoListAdapter rows that finds the title, subtitle, time, cover
 * layout, cover image and arrow views once. onBindViewHolder fills the texts and cover, hides the
 * arrow and attaches the click listener to the cover layout.
 */
package com.ralsadex.media.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.media.R;

class VideoItemViewHolder extends RecyclerView.ViewHolder {
	final VideoListAdapter adapter;
	ImageView arrowImage;
	ImageView coverImage;
	LinearLayout coverLayout;
	TextView subtitleText;
	TextView timeText;
	TextView titleText;

	/**
	 * A missing id in the inflated layout leaves that field null, which fails only when binding
	 * uses it.
	 */
	public VideoItemViewHolder(VideoListAdapter paramVideoListAdapter, View paramView) {
		super(paramView);
		this.adapter = paramVideoListAdapter;
		this.titleText = ((TextView) paramView.findViewById(R.id.centertitle));
		this.subtitleText = ((TextView) paramView.findViewById(R.id.centersubtitle));
		this.timeText = ((TextView) paramView.findViewById(R.id.centertime));
		this.coverLayout = ((LinearLayout) paramView.findViewById(R.id.iconlayout));
		this.coverImage = ((ImageView) paramView.findViewById(R.id.centericon));
		this.arrowImage = ((ImageView) paramView.findViewById(R.id.arrowicon));
	}
}
