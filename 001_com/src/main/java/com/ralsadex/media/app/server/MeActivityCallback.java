/*
 * Parses an HTTP response body with ResponseParser.parseAtomResultSync and reads the result code
 * at index 1 of the returned array. When the code is exactly "OK", it notifies the application's
 * main interfaces with code 1 and the tag "MeActivity".
 */
package com.ralsadex.media.app.server;

import com.ralsadex.media.MyApplication;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class MeActivityCallback implements HttpResponseListener {
	final ZQJSerivce service;
	
	MeActivityCallback(ZQJSerivce service){
		this.service = service;
	}

	@Override
	public void onSuccess(InputStream content) {
		Object[] result = ResponseParser.parseAtomResultSync(content);
		String resultCode = (String) result[1];
		String resultDesc = (String) result[2];
		// A null code, or any code other than "OK", sends no notification.
		if (resultCode != null && resultCode.equals("OK")) {
			//请求成功
			MyApplication.getInstance().notifyMainInterfaces(1, "MeActivity", null, null);
		} else if (resultCode != null && resultCode.contains("ERROR")) {
			// 请求失败
		}
	}

	@Override
	public void onNetworkError() {
		
	}

	@Override
	public void onError() {
		
	}

}
