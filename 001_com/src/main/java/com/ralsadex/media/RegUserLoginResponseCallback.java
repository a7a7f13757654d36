/*
 * Handles the login reply after registration. An OK config sets debug mode, fills the shared
 * ApiClient with phone and password, saves the session and fetches user info. OK or any result
 * containing ERROR finishes base activities. In every case main interfaces are then notified with
 * code 9 and "MeActivity".
 */
package com.ralsadex.media;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.ApiClient;
import com.ralsadex.media.app.entity.AppConfig;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.SessionUtil;

import java.io.InputStream;

class RegUserLoginResponseCallback implements HttpResponseListener {

	final RegUserActivity activity;
	
	RegUserLoginResponseCallback(RegUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkError() {
		
	}

	@Override
	public void onSuccess(InputStream result) {
		AppConfig config = ResponseParser.parseAppConfig(result);
		if(config.result != null && config.result.equals("OK")) { 
			MyApplication.getInstance().debugMode = true;
			// The shared client is created only when absent; an existing one is reused and gets
			// these credentials.
			if(ApiConstants.apiClient == null) {
				ApiConstants.apiClient = new ApiClient();
			}
			ApiConstants.apiClient.loginType = 1;
			ApiConstants.apiClient.userName = activity.phoneNumber;
			ApiConstants.apiClient.password = activity.password;
			// The session is saved after the client fields are set.
			SessionUtil.saveSession(activity);
			
			activity.fetchUserInfo();
			MyApplication.getInstance().finishBaseActivities();
		} else if(config.result != null && config.result.contains("ERROR")) {
			MyApplication.getInstance().finishBaseActivities();
		}
		
		((MyApplication)activity.getApplication()).notifyMainInterfaces(9, "MeActivity", null, null);
	}

	@Override
	public void onError() {
	}
}
