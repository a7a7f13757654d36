/*
 * Handles the user-info response for LoginActivity. On success it parses the stream and stores the
 * parsed UserInfo as the current user only when the result code is "OK". Every outcome, including
 * another code, a network error or an error, dismisses the progress indicator and finishes the
 * activity.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class LoginFinishCallback implements HttpResponseListener {

	final LoginActivity activity;

	LoginFinishCallback(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onSuccess(InputStream inputStream) {
		Object[] resultArray = ResponseParser.parseUserInfoResult(inputStream);
		String code = (String) resultArray[1];
		String message = (String) resultArray[2];
		if (code != null && "OK".equals(code)) {
			ApiConstants.currentUser = (UserInfo) resultArray[3];
		}
		activity.dismissProgress();
		activity.finish();
	}

	@Override
	public void onNetworkError() {
		activity.dismissProgress();
		activity.finish();
	}

	@Override
	public void onError() {
		activity.dismissProgress();
		activity.finish();
	}

}
