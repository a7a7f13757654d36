/*
 * Passed by LivePlugin.sendChargeSync as the HttpResponseListener for chargesynchronize requests,
 * and keeps a reference to that plugin.
 */
package com.ralsadex.media.app.plugin.live;

import com.ralsadex.media.app.net.HttpResponseListener;

import java.io.InputStream;

class PayCallback implements HttpResponseListener {

	final LivePlugin owner;

	PayCallback(LivePlugin livePlugin) {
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
