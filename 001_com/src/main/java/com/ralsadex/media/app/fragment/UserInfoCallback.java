/*
 * Refreshes MeFragment's user panel after a user-info request, storing the parsed user both in the
 * fragment and in ApiConstants.currentUser when the status is "OK".
 */
package com.ralsadex.media.app.fragment;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

//The callback to controll refresh the userInfo view
class UserInfoCallback implements HttpResponseListener {

	final MeFragment fragment;

	UserInfoCallback(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(InputStream is) {
		Object[] results = ResponseParser.parseUserInfoResult(is);
		String errorCode = (String) results[1];
		String errorInfo = (String) results[2];
		if (errorCode != null && "OK".equals(errorCode)) {
			fragment.userInfo = (UserInfo) results[3];
			ApiConstants.currentUser = fragment.userInfo;
		}
		// Runs on every outcome, so after a failure the view is redrawn with whatever userInfo the
		// fragment already held.
		fragment.updateUserView();
	}

	@Override
	public void onNetworkError() {
		fragment.updateUserView();
	}

	@Override
	public void onError() {
		fragment.updateUserView();
	}

}
