/*
 * Stores the parsed UserInfo from index 3 in AppSettings.serverConfig when the status at index 1
 * is OK. Any other status leaves the previous serverConfig in place.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.common.AppSettings;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class RegUserProfileCallback implements HttpResponseListener {

	final RegUserActivity activity;
	RegUserProfileCallback(RegUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InputStream stream ) {
		Object[] profileResult = ResponseParser
				.parseUserInfoResult(stream);
		String profileStatusString = (String) profileResult[1];
		String profileMessageString = (String) profileResult[2];

		if (profileStatusString != null
				&& "OK".equals(profileStatusString)) {
			AppSettings.serverConfig = (UserInfo) profileResult[3];
		}
		// Open screens are finished on every outcome, including both error callbacks.
		MyApplication.getInstance().finishBaseActivities();
	}

	@Override
	public void onNetworkError() {
		MyApplication.getInstance().finishBaseActivities();
	}

	@Override
	public void onError() {
		MyApplication.getInstance().finishBaseActivities();
	}

}
