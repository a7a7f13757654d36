package com.ralsadex.tcpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralsadex.tcpay.data.BalanceEntity;
import com.ralsadex.tcpay.data.TCPayResult;
import com.ralsadex.tcpay.listener.BalanceQueryListener;
import com.ralsadex.tcpay.listener.CPCallBackListener;

/**
 * The plug-in's bundle activity, started by the host with UID, TOKEN, TCSDK_KEY, TCSDK_ID and TYPE
 * ("pay", "charge" or "query") plus the fields of that job. It runs the job through TCPayManager,
 * whose results reach the host through ApkplugCallBack, and closes when the job is done.
 * The manager's parameters are positional: the request builders sign with (TCSDK_ID, TCSDK_KEY, TOKEN).
 */
public class PlugIntoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset before any job starts.
		TCPayManager.apkplugReady = false;
		TCPayManager manager = TCPayManager.getInstance();
		Intent it = getIntent();
		String type = it.getStringExtra("TYPE");
		String uid = it.getStringExtra("UID");
		String token = it.getStringExtra("TOKEN");
		String key = it.getStringExtra("TCSDK_KEY");
		String id = it.getStringExtra("TCSDK_ID");
		// Closes the screen on any result, success or failure.
		CPCallBackListener done = new CPCallBackListener() {
			public void onPostExecute(TCPayResult result) {
				finish();
			}
		};
		if ("pay".equals(type)) {
			manager.tcPay(this, uid, token, key, id, it.getStringExtra("businessid"),
					it.getStringExtra("businessname"), it.getStringExtra("GOOD_MONEY"),
					it.getStringExtra("good_id"), it.getStringExtra("goods_type"),
					it.getStringExtra("goods_name"), toCount(it.getStringExtra("good_count")),
					it.getStringExtra("good_price"), it.getStringExtra("tcTransactionInfo"),
					it.getStringExtra("cpOrderChecksum"), done);
		} else if ("charge".equals(type)) {
			manager.tcPayWithInterface(this, uid, token, key, id, it.getStringExtra("CHARGEREASON"), done);
		} else if ("query".equals(type)) {
			manager.tcQueryInterface(this, uid, token, key, id, new BalanceQueryListener() {
				public void onQueryResult(BalanceEntity entity) {
					finish();
				}
			});
		} else {
			// A missing or unknown TYPE closes the screen at once with no job run.
			finish();
		}
	}

	/**
	 * Trims and parses good_count. Null or non-numeric text gives 0: " 3 " gives 3, while "2.5"
	 * and null give 0.
	 */
	private static int toCount(String count) {
		try {
			return Integer.parseInt(count.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
