/*
 * Holds the flag icon, title and location-mark views of one flagitem row, found once so
 * FlagListAdapter can rebind recycled rows without new lookups.
 */
package com.ralsadex.media.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.media.R;

class FlagViewHolder {
	public ImageView iconView;
	public TextView titleView;
	public TextView checkView;

	public FlagViewHolder(View paramView) {
		this.iconView = ((ImageView) paramView.findViewById(R.id.flagcountry));
		this.titleView = ((TextView) paramView.findViewById(R.id.flagtitle));
		this.checkView = ((TextView) paramView.findViewById(R.id.locationmark));
	}
}
