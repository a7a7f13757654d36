package com.ralsadex.media;

import java.io.InputStream;

import com.ralsadex.media.app.net.ResponseCallback;

class MainEmptyCallback implements ResponseCallback {
	final MainActivity activity;

	MainEmptyCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStream(InputStream paramInputStream) {
	}

	@Override
	public void onConnectError() {
	}

	@Override
	public void onRequestError() {
	}
}
