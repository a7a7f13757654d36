/*
 * Handles the server response to the direct charge request sent by
 * `TCPayManager.tcPayNoInterface`, reading and changing the shared manager's `callbackListener`,
 * `activity`, `orderId` and `handler`. Network errors and most response codes report a status to
 * the manager's listener, send a `str_TCcharge` event through `ApkplugCallBack`, and then close
 * the manager's activity. A successful response stores the order id on the manager and hands the
 * returned certificate to `SDK_PayClass`. That SDK gets the manager's handler, so the outcome is
 * finished later by whatever reaches that handler.
 */
package com.ralsadex.tcpay;

import android.util.Log;

import com.ralsadex.pay.sdk.app.SDK_PayClass;
import com.ralsadex.tcpay.data.ApiResponse;
import com.ralsadex.tcpay.data.PayCertificate;
import com.ralsadex.tcpay.data.TCPayResult;
import com.ralsadex.tcpay.data.xml.ResponseParser;
import com.ralsadex.tcpay.https.HttpsUtils.AppTaskListener;

import java.io.InputStream;

class NoInterfaceTaskListener implements AppTaskListener {  
	
  
	/**
	 * One result per listener: each outcome sets its status and passes this same instance to the
	 * manager's callback listener.
	 */
	private TCPayResult result;
	final TCPayManager payManager;
	
	NoInterfaceTaskListener( final TCPayManager payManager) {	
		this.payManager =payManager;
		this.result = new TCPayResult();
		
	
	}
	
	@Override
	public void onNetworkingError() {
	
		// The listener is told only if one is set, but the ERROR event and `close()` run either
		// way; `onNetworkingFailed` behaves the same way.
		if (payManager.callbackListener != null) {
									
			result.setStatus(1);
			payManager.callbackListener.onPostExecute(result);
		}
		payManager.ApkplugCallBack("str_TCcharge", "ERROR", "网络异常", null, null);
		payManager.close();
	}

	@Override
	public void onNetworkingFailed() {
		if (payManager.callbackListener != null) {
									
			result.setStatus(1);
			payManager.callbackListener.onPostExecute(result);
		}
		payManager.ApkplugCallBack("str_TCcharge", "ERROR", "网络异常", null, null);	
		payManager.close();
	}

	@Override
	public void onPostExecute(InputStream inputStream) {		
		
		// `parsePayResult` returns positional slots: [0] is the `ApiResponse`, [1] the code
		// string, [3] the order id and [4] the `PayCertificate`; slot 2 is not read.
		Object[] res = ResponseParser.parsePayResult(inputStream);
		
		ApiResponse response = (ApiResponse) res[0];		

		// A missing envelope or result returns silently, with no listener call, no event and no
		// `close()`.
		if (response == null || response.result == null) {
			return;
		}

		String code = (String) res[1];
		
		String ORDERID  = (String) res[3];

		// Result "2" always sends a `RELOGIN` event, but status 8 and `close()` happen only when a
		// listener is set.
		if ("2".equals(response.result)) {
                    
			payManager.ApkplugCallBack("RELOGIN", "1", null, null, null);
			if (payManager.callbackListener != null) {
				result.setStatus(8);
				payManager.callbackListener.onPostExecute(result);
				payManager.close();	
			}

		} else if ("1".equals(response.result)) {
			// Only the "OK" code and the three error codes below are handled; any other code under
			// result "1" reports nothing.
			if ("OK".equals(code)) {

				Log.e("PayLog",
						"******************request ok********");

				// `dealResult` later reads this to build "OK:<orderId>" or "ERROR:<orderId>" and
				// the charge report.
				payManager.orderId = (String) res[3];	
				
				PayCertificate entity = (PayCertificate) res[4];
				
				if(payManager.handler == null){
					Log.e("PayLog",
							"****************handler is null**********");	
				}else{
					Log.e("PayLog",
							"****************handler is not null**********");	
				}

					// The SDK is started even when the handler is null, which is only logged
					// above; nothing is reported or closed here.
					SDK_PayClass sdk_payClass = new SDK_PayClass();
					sdk_payClass
							.start(payManager.activity, entity.value,
									entity.name, payManager.handler);
			

			} else if ("ERROR-0002".equals(code)) {
				String ret = "ERROR";
				// A non-blank order id is appended, so "A1" gives "ERROR:A1", which
				// `ApkplugCallBack` splits into an `ORDERID` entry; null, "" or " " leave a plain
				// "ERROR".
				if(ORDERID != null && !ORDERID.equals("") && !ORDERID.equals(" ")){
				   ret = "ERROR"+":"+ORDERID;
				}

				payManager.ApkplugCallBack("str_TCcharge", ret, "用户身份验证失败", null, null);

					if (payManager.callbackListener != null) {

						// Status 2 marks a user identity check failure, the same value
						// `PayTaskListener` uses for ERROR-0002.
						result.setStatus(2);
						payManager.callbackListener.onPostExecute(result);
						payManager.close();	
					}
				
			} else if ("ERROR-0003".equals(code)) {
				String ret = "ERROR";
				if(ORDERID != null && !ORDERID.equals("") && !ORDERID.equals(" ")){
					   ret = "ERROR"+":"+ORDERID;
					}
				payManager.ApkplugCallBack("str_TCcharge", ret, "渠道身份验证失败", null, null);
				
				if (payManager.callbackListener != null) {
					// Status 3 marks a channel identity check failure.
					result.setStatus(3);
					payManager.callbackListener.onPostExecute(result);
					payManager.close();	
				}
			} else if ("ERROR".equals(code)) {
				String ret = "ERROR";
				if(ORDERID != null && !ORDERID.equals("") && !ORDERID.equals(" ")){
					   ret = "ERROR"+":"+ORDERID;
					}
				payManager.ApkplugCallBack("str_TCcharge", ret, "交易失败", null, null);
				if (payManager.callbackListener != null) {
					// A generic "ERROR" code maps to status 1, the same as the network failures.
					result.setStatus(1);
					payManager.callbackListener.onPostExecute(result);
					payManager.close();	
				}
			}

		}else{
			// Any result other than "1" or "2" is reported as status 1 with a fixed failure
			// message.
			payManager.ApkplugCallBack("str_TCcharge", "ERROR", "充值失败，原子封装里面result不对", null, null);
			 
				if (payManager.callbackListener != null) {								
					result.setStatus(1);
					payManager.callbackListener.onPostExecute(result);
					payManager.close();	
				}
		} 
	

		
	}
    	
}
