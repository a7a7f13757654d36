/*
 * Handles the login response for LoginActivity by parsing it into an AppConfig and branching on
 * its result string. "OK" clears the need-login flag, makes sure a shared ApiClient exists,
 * records a login type and session, and calls onLoginSuccess. "OK-00001" does the same with login
 * type 2 and also starts ZQJSerivce with the third-party info action. A result containing "ERROR"
 * shows its message in a toast. Errors and network errors hide the loading view and show a fixed
 * toast.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.ApiClient;
import com.ralsadex.media.app.entity.AppConfig;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.server.ZQJSerivce;
import com.ralsadex.media.app.util.SessionUtil;

import java.io.InputStream;

class LoginResponseCallback implements HttpResponseListener {
	final LoginActivity activity;

	LoginResponseCallback(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	public void onSuccess(InputStream stream) {
		AppConfig wmAppConfig = ResponseParser.parseAppConfig(stream);
		// The branches are tested in this order; a null result, or one that matches none of them,
		// does nothing here.
		if (wmAppConfig.result != null && wmAppConfig.result.equals("OK")) {
			ApiConstants.needLogin = false;
			MyApplication.getInstance().debugMode = true;
			if (ApiConstants.apiClient == null)
				ApiConstants.apiClient = new ApiClient();
			if (activity.loginType == ApiConstants.apiClient.trdFrom) {
				ApiConstants.apiClient.loginType = 2;
				SessionUtil.saveSession(activity);
			} else {
				ApiConstants.apiClient.loginType = 1;
			}
			activity.saveLoginState();
			// The username and password are copied into the shared client and saved only when
			// remember-password is on and the login type is USERPWD.
			if ((activity.rememberPassword) && (activity.loginType.equals("USERPWD"))) {
				if (ApiConstants.apiClient == null)
					ApiConstants.apiClient.loginType = 1;
				ApiConstants.apiClient.userName = activity.username;
				ApiConstants.apiClient.password = activity.password;
				SessionUtil.saveSession(activity);
			}
			activity.onLoginSuccess();
		} else if (wmAppConfig.result != null && wmAppConfig.result.contains("ERROR")) {
			Toast.makeText(activity, wmAppConfig.resultMsg, Toast.LENGTH_SHORT).show();
		} else if (wmAppConfig.result != null && wmAppConfig.result.equals("OK-00001")) {
			ApiConstants.needLogin = false;
			MyApplication.getInstance().debugMode = true;
			if (ApiConstants.apiClient == null)
				ApiConstants.apiClient = new ApiClient();
			 ApiConstants.apiClient.loginType = 2;
			 SessionUtil.saveSession(activity);
			 activity.saveLoginState();
			
			Intent localIntent = new Intent();
			localIntent.setClass(activity.getApplicationContext(), ZQJSerivce.class);
			localIntent.setAction(ApiConstants.trdInfoApiName);
			activity.startService(localIntent);
			activity.onLoginSuccess();
		}
	}

	public void onError() {
		activity.loadingView.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.network_failed),
				Toast.LENGTH_SHORT).show();
	}

	public void onNetworkError() {
		activity.loadingView.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.network_failed),
				Toast.LENGTH_SHORT).show();
	}
}
