/*
 * Fetches the next page when the result list asks for more. It flags a page load, advances
 * pageIndex by one and calls loadResults.
 */
package com.ralsadex.media;

import android.util.Log;

import com.ralsadex.media.app.widget.OnLoadListener;

class SearchMoreLoadListener implements OnLoadListener {
    final SearchMoreActivity activity;

    SearchMoreLoadListener(SearchMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        Log.e("TAG", "onLoad 加载了");
        // This is set before loadResults so that SearchMoreResultCallback appends the reply
        // instead of replacing the lists.
        this.activity.isLoadingPage = true;
        SearchMoreActivity searchMoreActivity = this.activity;
        searchMoreActivity.pageIndex++;
        this.activity.loadResults();
    }
}
