package com.ralsadex.media;

import java.io.InputStream;

import com.ralsadex.media.app.net.ResponseCallback;

class MainIgnoredCallback implements ResponseCallback {
	final MainActivity activity;

	MainIgnoredCallback(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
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
