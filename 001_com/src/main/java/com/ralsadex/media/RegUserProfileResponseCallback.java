package com.ralsadex.media;

import com.ralsadex.media.app.data.AppData;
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
	public void onStart() {
		MyApplication.getInstance().finishBaseActivities();
	}

	@Override
	public void onResponse(InputStream result) {
		Object[] obj = ResponseParser.parseUserInfo(result);
        
        String resultCode = (String) obj[1];
        String resultMsg = (String) obj[2];
        if (resultCode != null && "OK".equals(resultCode)) {
            AppData.userInfo = (UserInfo) obj[3];
        }
        
        MyApplication.getInstance().finishBaseActivities();
	}

	@Override
	public void onFailure() {
		MyApplication.getInstance().finishBaseActivities();
	}
}
