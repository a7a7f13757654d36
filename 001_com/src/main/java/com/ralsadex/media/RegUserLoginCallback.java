package com.ralsadex.media;

import com.ralsadex.media.app.base.AppConfig;
import com.ralsadex.media.app.base.UserLoginResult;
import com.ralsadex.media.app.common.AppSettings;
import com.ralsadex.media.app.net.ResponseCallback;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.AppHelper;

import java.io.InputStream;

class RegUserLoginCallback implements ResponseCallback {

	final RegUserActivity activity;
	RegUserLoginCallback(RegUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStream(InputStream stream ) {
		// userLoginResult is used without a null check. Only loginResult is checked.
		UserLoginResult userLoginResult = ResponseParser
				.parseConfig(stream);
		// After either branch, and after an unmatched result, request 9 for MeActivity is still
		// sent.
		if (userLoginResult.loginResult != null
				&& userLoginResult.loginResult.equals("OK")) {
			MyApplication.getInstance().isLogin = true;

			// The shared config is created on first use so that the fields below can be set.
			if (AppSettings.helper == null) {
				AppSettings.helper = new AppConfig();
			}
			// Credentials are saved before onLoginSuccess, and the progress is dismissed after it.
			AppSettings.helper.loginType = 1;
			AppSettings.helper.userName = activity.userName;
			AppSettings.helper.password = activity.password;
			AppHelper.saveUserInfo(activity);
			activity.onLoginSuccess();
			MyApplication.getInstance().dismissProgress();
		} else if (userLoginResult.loginResult != null
				&& userLoginResult.loginResult.contains("ERROR")) {
			MyApplication.getInstance().dismissProgress();
		}
		((MyApplication) activity.getApplication()).sendRequest(
				9, "MeActivity", null, null);

	}

	@Override
	public void onConnectError() {
	}

	@Override
	public void onRequestError() {
	}

}
