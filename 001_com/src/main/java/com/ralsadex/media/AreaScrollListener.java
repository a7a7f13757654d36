package com.ralsadex.media;

import android.view.View;
import android.widget.AbsListView;

/**
 * Keeps the area list's section title pinned above the list once its header rows have scrolled away.
 */
class AreaScrollListener implements AbsListView.OnScrollListener {

	final AreaSelectedActivity activity;

	AreaScrollListener(AreaSelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * This runs on every scroll step, so it only toggles visibility.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The first three rows are the headers; the last of them is the section title.
		activity.titleView.setVisibility(firstVisibleItem >= 3 ? View.VISIBLE : View.GONE);
	}
}
