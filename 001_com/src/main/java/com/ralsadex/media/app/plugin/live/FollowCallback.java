/*
 * Passed by LivePlugin.sendFollow as the HttpResponseListener for follow and unfollow requests,
 * and keeps a reference to that plugin.
 */
package com.ralsadex.media.app.plugin.live;

import com.ralsadex.media.app.net.HttpResponseListener;

import java.io.InputStream;

class FollowCallback implements HttpResponseListener {

	final LivePlugin owner;

	FollowCallback(LivePlugin livePlugin) {
		owner = livePlugin;
	}

	@Override
	public void onSuccess(InputStream inputStream) {
	}

	@Override
	public void onNetworkError() {
	}

	@Override
	public void onError() {
	}
}
