/*
 * Three outcomes for a URL-style request: a connect error, a request error, or the response
 * stream.
 */
package com.ralsadex.media.app.net;

import java.io.InputStream;

/**
 * 外部url方式获取的回应，结果流回调到外部，由外部进行解析操作
 * 
 */
public interface ResponseCallback {
	public void onConnectError();

	public void onRequestError();

	public void onStream(InputStream is);
}
