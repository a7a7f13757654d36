package com.ralsadex.media.app.widget;

/**
 * A {@link DistanceListView} scrolled past its threshold distance, or back above it.
 */
public interface ScrollThresholdListener {
	void onThresholdPassed();

	void onThresholdReturned();
}
