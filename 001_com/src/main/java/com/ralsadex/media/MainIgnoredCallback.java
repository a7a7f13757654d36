/*
 * Implements the HTTP response listener with all three callbacks empty, so any result of a request
 * using it is dropped.
 */
package com.ralsadex.media;

import java.io.InputStream;

import com.ralsadex.media.app.net.HttpResponseListener;

class MainIgnoredCallback implements HttpResponseListener {
	final MainActivity activity;

	MainIgnoredCallback(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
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
