/*
 * Outcomes LoadTask reports on the UI thread for one request.
 */
package com.ralsadex.media.app.net;

import java.io.InputStream;

public interface HttpResponseListener{

	// 联网失败
	void onError();

	// 网络不可用
	void onNetworkError();

	// 执行完成
	void onSuccess(InputStream data);
	
}
