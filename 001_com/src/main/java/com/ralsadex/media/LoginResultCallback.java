package com.ralsadex.media;

import java.io.InputStream;

import com.ralsadex.media.app.net.ResponseCallback;
import com.ralsadex.media.app.common.AppSettings;
import com.ralsadex.media.app.base.UserInfo;
import com.ralsadex.media.app.parser.ResponseParser;

class LoginResultCallback implements ResponseCallback {
	final LoginActivity activity;

	LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStream(InputStream stream) {
		Object result[] = ResponseParser.parseUserInfoResult(stream);
		String resultStatus = (String) result[1];
		String resultMsg = (String) result[2];
		if ((resultStatus != null) && ("OK".equals(resultStatus))) {
			AppSettings.serverConfig = (UserInfo) result[3];
		}
		this.activity.hideLoading();
		this.activity.finish();
	}

	@Override
	public void onConnectError() {
		this.activity.hideLoading();
		this.activity.finish();
	}

	@Override
	public void onRequestError() {
		this.activity.hideLoading();
		this.activity.finish();
	}
}
