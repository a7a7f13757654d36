/*
 * Implements the HTTP response listener with every callback empty, so success, network error and
 * error all end without effect.
 */
package com.ralsadex.media;

import java.io.InputStream;

import com.ralsadex.media.app.net.HttpResponseListener;

class MainEmptyCallback implements HttpResponseListener {
	final MainActivity activity;

	MainEmptyCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InputStream paramInputStream) {
	}

	@Override
	public void onNetworkError() {
	}

	@Override
	public void onError() {
	}
}
