/*
 * Runs one protocol call as an AsyncTask. The message is encoded as UTF-8, encrypted with
 * DefaultCipher and posted through HttpPostClient to serverUrl, and the decrypted reply is kept in
 * responseBytes. The background result is one of HttpPostClient's state codes, which handleResult
 * on the UI thread turns into HttpResponseListener or ProtocolCallback calls.
 */
package com.ralsadex.media.app.net;

import android.os.AsyncTask;
import android.util.Log;

import com.ralsadex.media.app.util.LogUtil;

import java.io.ByteArrayInputStream;

public class LoadTask extends AsyncTask<String, Void, Integer> {

	final String logTag = "netlog";

	/******************************************** 主请求地址 *********************************************/
	public static String defaultServerUrl = "http://api.example/SweetOrangeInvoker/action.tdo";

	/**
	 * Copied from the static default when the task is built, so a later change to defaultServerUrl
	 * only affects tasks created afterwards; setServerUrl overrides it for one task.
	 */
	String serverUrl = defaultServerUrl;

	/******************************************** 全局变量 ************************************************/

	private String requestName;
	private ProtocolRequest request;
	private ProtocolCallback listener;

	HttpPostClient connector;
	com.ralsadex.crypto.Cipher cipher;
	/**
	 * Reply from the last post, shared between the background step and handleResult; null when the
	 * post returned no data.
	 */
	byte[] responseBytes;

	@Override
	protected Integer doInBackground(String... args) {
		return sendRequest(args);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		updateProgress(values);
	}

	public LoadTask(){}

	public LoadTask(ProtocolRequest request, ProtocolCallback listener) {
		this.request = request;
		this.listener = listener;
	}
	
	/**
	 * 发送请求
	 */
	protected Integer sendRequest(String... args) {
		System.out.println("AppProtocolTask doInBackground");

		int result;

		// With a ProtocolRequest the name is action followed by key, e.g. "get" and "List" give
		// "getList"; otherwise args[0] is the name. args[1] is always required as the message.
		if (request != null) {
			requestName = request.getAction() + request.getKey();
		} else {
			requestName = args[0];
		}

		String message = args[1];

		Log.d(logTag, "Request " + requestName + " = " + message);
		System.out.println("Request " + requestName + " = " + message);

		connector = new HttpPostClient();

		/* ---加密请求数据--- */
		cipher = new com.ralsadex.crypto.DefaultCipher();

		byte[] encrypt = null;
		try {
			encrypt = cipher.encrypt(message.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.e("netlog", "*********************888888888" + serverUrl);
		Object[] datas = connector.post(serverUrl, encrypt);

		result = (Integer) datas[0];
		Log.d(logTag, "Response state = " + result);
		System.out.println("Response state = " + result);

		responseBytes = (byte[]) datas[1];

		// 4 is REQ_FINISH; a finished post with no bytes or an empty string is downgraded to 5,
		// REQ_EXCEPTION.
		if (result == 4) {
			if (responseBytes == null || responseBytes.length == 0) {
				result = 5;
			} else {
				String response = null;
				try {
					response = new String(responseBytes);
					System.out.println("responce==================" + response);
				} catch (Exception e) {
					e.printStackTrace();
				} // end try
				if (response == null || response.length() == 0) {
					result = 5;
				} else {
										
					// Only the request named loginpage has its reply stored through StorageUtil.
					if (requestName.equals("loginpage")) {
						// 保存登录信息文件
						com.ralsadex.media.app.util.StorageUtil.saveXmlBytes(response.getBytes(), requestName);
					}
				} // end if
			} // end if
		} // end if
		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * A set callback takes precedence, and the ProtocolCallback is then not called. In the
	 * listener path the reply is first attached as the request body, and every code other than 4
	 * and 7 is reported as 5.
	 */
	protected void handleResult(Integer result) {
		if (responseBytes != null) {

			LogUtil.log("TAG", "返回结果" + new String(responseBytes));
		}

		if (callback != null) {
			switch (result) {
			case 4:
				callback.onSuccess(new ByteArrayInputStream(responseBytes));
				break;
			case 7:
				callback.onNetworkError();
				break;
			default:
				callback.onError();
			}
		} else if (request != null && listener != null) {
			request.setBody(responseBytes);
			switch (result) {
			case 4:
				listener.onSuccess(request);
				break;
			case 7:
				listener.onError(request, 7);
				break;
			default:
				listener.onError(request, 5);
			}

		}
		super.onPostExecute(result);
	}

	protected void updateProgress(Void... values) {
		super.onProgressUpdate(values);
	}

	@Override
	public void onCancelled() {
		// connector is null until doInBackground has started, so an early cancel has nothing to
		// forward.
		if (connector != null) {
			connector.cancel();
		}
		super.onCancelled();
	}

	public String getRequestName() {
		return requestName;
	}

	HttpResponseListener callback;

	public void setCallback(HttpResponseListener callback) {
		this.callback = callback;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

}
