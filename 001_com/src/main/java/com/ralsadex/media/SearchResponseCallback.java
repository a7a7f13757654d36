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
	public void onStart() {
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onResponse(InputStream result) {
		activity.loadingView.setVisibility(View.GONE);
		Object[] obj = ResponseParser.parseHotKeywords(result);
        String resultCode = (String) obj[1];
        if ("OK".equals(resultCode)) {
        	activity.hotKeywords = (List<String>) obj[3];
            activity.renderTags();
        }
	}

	@Override
	public void onFailure() {
		activity.loadingView.setVisibility(View.GONE);
	}
}
