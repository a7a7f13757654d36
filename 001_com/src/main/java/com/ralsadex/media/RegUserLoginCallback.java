/*
 * Finishes a login after registration. On result OK it sets the application's debugMode to true,
 * stores the phone number and password with loginType 1 in the shared ApiClient, saves the
 * session, asks the activity for user info and finishes base activities. A result containing ERROR
 * only finishes base activities. Every successful response, whatever its result, then notifies the
 * main interfaces with 9 and "MeActivity".
 */
package com.ralsadex.media;

import com.ralsadex.media.app.device.ApiClient;
import com.ralsadex.media.app.entity.AppConfig;
import com.ralsadex.media.app.common.AppSettings;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.SessionUtil;

import java.io.InputStream;

class RegUserLoginCallback implements HttpResponseListener {

	final RegUserActivity activity;
	RegUserLoginCallback(RegUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InputStream stream ) {
		// userLoginResult is used without a null check. Only its result is checked.
		AppConfig userLoginResult = ResponseParser
				.parseAppConfig(stream);
		if (userLoginResult.result != null
				&& userLoginResult.result.equals("OK")) {
			MyApplication.getInstance().debugMode = true;

			// The shared client is created on the first login, so the credential fields below
			// always have an object to land on.
			if (AppSettings.helper == null) {
				AppSettings.helper = new ApiClient();
			}
			// Credentials are saved before the user info is fetched.
			AppSettings.helper.loginType = 1;
			AppSettings.helper.userName = activity.phoneNumber;
			AppSettings.helper.password = activity.password;
			SessionUtil.saveSession(activity);
			activity.fetchUserInfo();
			MyApplication.getInstance().finishBaseActivities();
		} else if (userLoginResult.result != null
				&& userLoginResult.result.contains("ERROR")) {
			MyApplication.getInstance().finishBaseActivities();
		}
		((MyApplication) activity.getApplication()).notifyMainInterfaces(
				9, "MeActivity", null, null);

	}

	@Override
	public void onNetworkError() {
	}

	@Override
	public void onError() {
	}

}
