package com.ralsadex.media.app.widget;

/**
 * A {@link DistanceListView} came to rest at its last row with the footer idle: load the next page.
 */
public interface OnLastItemVisibleListener {
	void onLastItemVisible();
}
