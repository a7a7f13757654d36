/*
 * Parses a user-info HTTP response with ResponseParser.parseUserInfoResult. When the result code
 * at index 1 equals "OK", it stores the UserInfo at index 3 in the shared static
 * ApiConstants.currentUser.
 */
package com.ralsadex.media.app.server;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class UserInfoCallback implements HttpResponseListener {
	final ZQJSerivce service;
	
	UserInfoCallback(ZQJSerivce service){
		this.service = service;
	}

	@Override
	public void onSuccess(InputStream content) {
		Object[] result = ResponseParser.parseUserInfoResult(content);
		String resultCode = (String) result[1];
		String resultDesc = (String) result[2];
		// Any other code, or null, leaves currentUser unchanged, so the previous user is kept.
		if (resultCode != null && "OK".equals(resultCode)) {
			//请求成功		
			ApiConstants.currentUser = (UserInfo) result[3];
		}
	}

	@Override
	public void onNetworkError() {
		
	}

	@Override
	public void onError() {
		
	}

}
