package com.ralsadex.media.app.widget;

/**
 * Callback pair for requesting the next page of data or a refresh.
 */
public interface OnLoadMoreListener2 {

	public void onLoadMore();

	public void onRefresh();
}
