package com.ralsadex.media;

import com.ralsadex.media.app.data.AppData;
import com.ralsadex.media.app.entity.AppConfig;
import com.ralsadex.media.app.entity.LoginAccount;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.AccountUtil;

import java.io.InputStream;

class RegUserLoginResponseCallback implements HttpResponseListener {

	final RegUserActivity activity;
	
	RegUserLoginResponseCallback(RegUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onResponse(InputStream result) {
		AppConfig config = ResponseParser.parseLoginResult(result);
		if(config.resultCode != null && config.resultCode.equals("OK")) { 
			MyApplication.getInstance().debugMode = true;
			if(AppData.account == null) {
				AppData.account = new LoginAccount();
			}
			AppData.account.loginType = 1;
			AppData.account.phoneNumber = activity.phoneNumber;
			AppData.account.password = activity.password;
			AccountUtil.saveAccount(activity);
			
			activity.fetchUserInfo();
			MyApplication.getInstance().finishBaseActivities();
		} else if(config.resultCode != null && config.resultCode.contains("ERROR")) {
			MyApplication.getInstance().finishBaseActivities();
		}
		
		((MyApplication)activity.getApplication()).notifyMainInterfaces(9, "MeActivity", null, null);
	}

	@Override
	public void onFailure() {
	}
}
