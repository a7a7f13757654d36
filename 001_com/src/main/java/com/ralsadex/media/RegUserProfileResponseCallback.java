/*
 * Handles the user profile reply. When the code is OK, the parsed UserInfo becomes
 * ApiConstants.currentUser. Success, network error and error all end by finishing base activities.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class RegUserProfileResponseCallback implements HttpResponseListener {

	final RegUserActivity activity;
	
	RegUserProfileResponseCallback(RegUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkError() {
		MyApplication.getInstance().finishBaseActivities();
	}

	@Override
	public void onSuccess(InputStream result) {
		Object[] obj = ResponseParser.parseUserInfoResult(result);
        
        String resultCode = (String) obj[1];
        String resultMsg = (String) obj[2];
        if (resultCode != null && "OK".equals(resultCode)) {
            // obj[3] holds the UserInfo. On any other code currentUser keeps its previous value.
            ApiConstants.currentUser = (UserInfo) obj[3];
        }
        
        MyApplication.getInstance().finishBaseActivities();
	}

	@Override
	public void onError() {
		MyApplication.getInstance().finishBaseActivities();
	}
}
