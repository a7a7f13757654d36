package com.ralsadex.media.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one AnchorListAdapter row, which shows two anchors side by side.
 */
class AnchorViewHolder {
	/**
	 * The fields come in left and right pairs, one for each anchor of the row.
	 */
	ImageView leftCover, rightCover;
	ImageView leftPlayButton, rightPlayButton;
	ImageView leftTcPayBadge, rightTcPayBadge;
	TextView leftTitle, rightTitle;
	TextView leftCount, rightCount;
	TextView leftTime, rightTime;
	LinearLayout placeholderLayout, rightLayout;
}
