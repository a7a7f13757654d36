/*
 * Handles the login request's response by parsing the user info, storing it on success and then
 * closing the login screen.
 */
package com.ralsadex.media;

import java.io.InputStream;

import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.common.AppSettings;
import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.parser.ResponseParser;

class LoginResultCallback implements HttpResponseListener {
	final LoginActivity activity;

	LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InputStream stream) {
		Object result[] = ResponseParser.parseUserInfoResult(stream);
		String resultStatus = (String) result[1];
		String resultMsg = (String) result[2];
		// The parsed array holds the status at index 1 and the message at index 2. The user info
		// at index 3 is stored in AppSettings.serverConfig only when the status is "OK".
		if ((resultStatus != null) && ("OK".equals(resultStatus))) {
			AppSettings.serverConfig = (UserInfo) result[3];
		}
		// Every outcome, including a failed status, a network error or another error, dismisses
		// the progress dialog and finishes the activity.
		this.activity.dismissProgress();
		this.activity.finish();
	}

	@Override
	public void onNetworkError() {
		this.activity.dismissProgress();
		this.activity.finish();
	}

	@Override
	public void onError() {
		this.activity.dismissProgress();
		this.activity.finish();
	}
}
