/*
 * Fetches the next page of search results when the list asks for more: it marks a load as running
 * and moves pageIndex on by one, for example from 1 to 2.
 */
package com.ralsadex.media;

import android.util.Log;

import com.ralsadex.media.app.widget.OnLoadListener;

class SearchMoreLoadMoreListener implements OnLoadListener {

	final SearchMoreActivity activity;
	SearchMoreLoadMoreListener(SearchMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {

		Log.e("TAG", "onLoad 加载了");

		// isLoadingPage and pageIndex are updated before loadResults is called.
		activity.isLoadingPage = true;
		activity.pageIndex++;
		activity.loadResults();

	}

}
