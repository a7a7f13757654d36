/*
 * Loads the hot keyword list for the search screen. The loading view is hidden on every outcome.
 * Only an OK status replaces hotKeywords from index 3 and re-renders the tags, so any other status
 * keeps the old list.
 */
package com.ralsadex.media;

import android.view.View;

import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.List;

class SearchLoadCallback implements HttpResponseListener {

	final SearchActivity activity;
	SearchLoadCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InputStream stream) {
		activity.loadingView.setVisibility(View.GONE);
		Object[] obj = ResponseParser.parseKeyList(stream);
		String status = (String) obj[1];
		if ("OK".equals(status)) {// 网络请求成功
			activity.hotKeywords = (List<String>) obj[3];// 关键字搜索结果
			activity.renderTags();

		}
	}

	@Override
	public void onNetworkError() {
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onError() {
		activity.loadingView.setVisibility(View.GONE);
	}

}
