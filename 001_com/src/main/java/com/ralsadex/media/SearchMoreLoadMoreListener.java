package com.ralsadex.media;

import android.util.Log;

import com.ralsadex.media.app.widget.OnLoadMoreListener;

class SearchMoreLoadMoreListener implements OnLoadMoreListener {

	final SearchMoreActivity activity;
	SearchMoreLoadMoreListener(SearchMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {

		Log.e("TAG", "onLoad 加载了");

		// isLoadingMore and pageIndex are updated before loadData is called.
		activity.isLoadingMore = true;
		activity.pageIndex++;
		activity.loadData();

	}

}
