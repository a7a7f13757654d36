package com.ralsadex.pay.sdk.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the external payment SDK that a TCPay charge hands its pay certificate to (not served,
 * a billing service). It takes no money: every payment ends unpaid, reported to the handler as the
 * SDK reports a failed payment, a Message whose obj is a map with PAYSTATE "1".
 */
public class SDK_PayClass {

	public void start(Activity activity, String certValue, String certName, Handler handler) {
		if (handler == null) {
			return;
		}
		Map<String, String> result = new HashMap<String, String>();
		result.put("PAYSTATE", "1");
		Message msg = handler.obtainMessage();
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
