/*
 * Turns HttpResponseListener outcomes into RequestListener success or failure calls, reporting
 * network and general errors alike.
 */
package com.ralsadex.media.app.net;

import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class RequestCallbackAdapter implements HttpResponseListener {

	private final RequestListener callback;

	RequestCallbackAdapter(RequestListener callback) {
		this.callback = callback;
	}

	public void onNetworkError() {
		callback.onFailure("ERROR", "网络连接失败，请检查网络");
	}

	public void onError() {
		callback.onFailure("ERROR", "网络连接失败，请检查网络");
	}

	/**
	 * Success requires element 1 of the parsed result to equal "OK"; any other type, null
	 * included, is a failure, and it carries the fixed network message when element 2 is null.
	 */
	public void onSuccess(InputStream data) {
		Object[] returnValues = ResponseParser.parseResultMsgOnly(data);
		String resultType = (String) returnValues[1];
		String resultMsg = (String) returnValues[2];
		if (resultType == null || !"OK".equals(resultType)) {
			if (resultMsg == null) {
				resultMsg = "网络连接失败，请检查网络";
			}
			callback.onFailure(resultType, resultMsg);
		} else {
			callback.onSuccess(resultType, resultMsg);
		}
	}

}
