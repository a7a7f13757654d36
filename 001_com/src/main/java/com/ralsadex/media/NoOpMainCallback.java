/*
 * HTTP response listener bound to a MainActivity that ignores success, error and network-error
 * results, for requests whose outcome needs no handling.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.net.HttpResponseListener;

import java.io.InputStream;

class NoOpMainCallback implements HttpResponseListener {

	final MainActivity activity;

	NoOpMainCallback(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onSuccess(InputStream inputStream) {
		// Do nothing
	}

	@Override
	public void onError() {
		// Do nothing
	}

	@Override
	public void onNetworkError() {
		// Do nothing
	}
}
