/*
 * Loads hot keywords for SearchActivity. Every outcome hides the loading view; only an OK code
 * replaces hotKeywords with obj[3] and renders the tags.
 */
package com.ralsadex.media;

import android.view.View;

import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.List;

class SearchResponseCallback implements HttpResponseListener {

	final SearchActivity activity;
	
	SearchResponseCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkError() {
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(InputStream result) {
		activity.loadingView.setVisibility(View.GONE);
		Object[] obj = ResponseParser.parseKeyList(result);
        String resultCode = (String) obj[1];
        // Putting the constant first means a null code simply fails the check without throwing.
        if ("OK".equals(resultCode)) {
        	activity.hotKeywords = (List<String>) obj[3];
            activity.renderTags();
        }
	}

	@Override
	public void onError() {
		activity.loadingView.setVisibility(View.GONE);
	}
}
