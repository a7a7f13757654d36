/*
 * Arrow icon and title views of one row, filled by CategoryAdapter.getView.
 */
package com.ralsadex.media.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TitleIconHolder {
	ImageView iconView;
	TextView titleView;
}
