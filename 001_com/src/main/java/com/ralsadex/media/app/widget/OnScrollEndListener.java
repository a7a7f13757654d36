package com.ralsadex.media.app.widget;

/**
 * Callback interface with one method, which takes no arguments and returns nothing.
 */
public interface OnScrollEndListener {

	/**
	 * 滚动到底部事件
	 */
	public void onScrollEnd();
}
