/*
 * Drives load-more for a DistanceListView. onScroll records whether the last item is in view. When
 * scrolling then goes idle with that flag set, a listener present and the footer not idle,
 * onLastItemVisible fires.
 */
package com.ralsadex.media.app.widget;

import android.widget.AbsListView;

class DistanceScrollListener implements AbsListView.OnScrollListener {

	final DistanceListView listView;

	DistanceScrollListener(DistanceListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			if(listView.hasPendingUpdate && listView.lastItemListener != null && (!listView.isFooterIdle())){
				// The callback is skipped when the footer already shows this fixed text.
				if(!"\u5df2\u663e\u793a\u5168\u90e8".equals(listView.footerText.getText().toString())){
					listView.lastItemListener.onLastItemVisible();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	    // 判断是否滚动到底部
		if((firstVisibleItem + visibleItemCount) == totalItemCount){
			listView.hasPendingUpdate = true;
		}else {
			listView.hasPendingUpdate = false;
		}
	}
	

}
