package com.ralsadex.media;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralsadex.media.app.constant.ApiConstants;
import com.ralsadex.media.app.entity.AccountInfo;
import com.ralsadex.media.app.entity.AppConfig;
import com.ralsadex.media.app.http.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.server.ZQJSerivce;
import com.ralsadex.media.app.util.AccountUtil;

import java.io.InputStream;

class LoginResponseCallback implements HttpResponseListener {
	final LoginActivity activity;

	LoginResponseCallback(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	public void onSuccess(InputStream stream) {
		AppConfig wmAppConfig = ResponseParser.parseAppConfig(stream);
		if (wmAppConfig.status != null && wmAppConfig.status.equals("OK")) {
			ApiConstants.needLogin = false;
			MyApplication.getInstance().debugMode = true;
			if (ApiConstants.account == null)
				ApiConstants.account = new AccountInfo();
			if (activity.loginMode == ApiConstants.account.platformName) {
				ApiConstants.account.accountType = 2;
				AccountUtil.saveAccount(activity);
			} else {
				ApiConstants.account.accountType = 1;
			}
			activity.updateLoginState();
			if ((activity.rememberPassword) && (activity.loginMode.equals("USERPWD"))) {
				if (ApiConstants.account == null)
					ApiConstants.account.accountType = 1;
				ApiConstants.account.userName = activity.userName;
				ApiConstants.account.password = activity.password;
				AccountUtil.saveAccount(activity);
			}
			activity.onLoginSuccess();
		} else if (wmAppConfig.status != null && wmAppConfig.status.contains("ERROR")) {
			Toast.makeText(activity, wmAppConfig.message, Toast.LENGTH_SHORT).show();
		} else if (wmAppConfig.status != null && wmAppConfig.status.equals("OK-00001")) {
			ApiConstants.needLogin = false;
			MyApplication.getInstance().debugMode = true;
			if (ApiConstants.account == null)
				ApiConstants.account = new AccountInfo();
			 ApiConstants.account.accountType = 2;
			 AccountUtil.saveAccount(activity);
			 activity.updateLoginState();
			
			Intent localIntent = new Intent();
			localIntent.setClass(activity.getApplicationContext(), ZQJSerivce.class);
			localIntent.setAction(ApiConstants.serviceAction);
			activity.startService(localIntent);
			activity.onLoginSuccess();
		}
	}

	public void onError() {
		activity.progressView.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.network_failed),
				Toast.LENGTH_SHORT).show();
	}

	public void onFailure() {
		activity.progressView.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.network_failed),
				Toast.LENGTH_SHORT).show();
	}
}
