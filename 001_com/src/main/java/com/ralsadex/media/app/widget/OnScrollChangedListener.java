package com.ralsadex.media.app.widget;

/**
 * Receives the scrolled distance of a {@link DistanceListView}.
 */
public interface OnScrollChangedListener {
	void onScrollChanged(int distanceY);
}
