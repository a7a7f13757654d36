package com.ralsadex.tcpay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.media.R;
import com.ralsadex.tcpay.data.PayOrder;
import com.ralsadex.tcpay.data.TCPayResult;

/**
 * Asks the user (extra UID) to authorize payments from the account. Granting records the uid and the
 * time in AUTHORIZATION_LIST, which TCPayManager.checkAuthorization honours for 14 days, and sends the
 * waiting order; cancelling ends that order with STATUS_AUTHORIZATION_CANCEL.
 */
public class AuthorizationActivity extends Activity {

	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tcpay_authorization);
		uid = getIntent().getStringExtra("UID");
		findViewById(R.id.tcpay_auth_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				grant();
			}
		});
		findViewById(R.id.tcpay_auth_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancel();
			}
		});
	}

	@Override
	public void onBackPressed() {
		cancel();
	}

	private void grant() {
		// commit() writes at once, so the uid and time are stored before the waiting order is sent
		// again below.
		getSharedPreferences("AUTHORIZATION_LIST", MODE_PRIVATE).edit()
				.putString("AUTHORIZATION_UID", uid)
				.putLong("AUTHORIZATION_TIME", System.currentTimeMillis()).commit();
		TCPayManager.authorizationPending = false;
		TCPayManager manager = TCPayManager.getInstance();
		if (manager.getPayEntity() != null) {
			manager.tcPay(getApplicationContext(), manager.getPayEntity());
		}
		finish();
	}

	private void cancel() {
		TCPayManager.authorizationPending = false;
		TCPayManager manager = TCPayManager.getInstance();
		PayOrder order = manager.getPayEntity();
		// The order's listener hears the cancel only when there is one. The host is told in every
		// case.
		if (order != null && order.getCallBackListener() != null) {
			TCPayResult result = new TCPayResult();
			result.setStatus(TCPayResult.STATUS_AUTHORIZATION_CANCEL);
			order.getCallBackListener().onPostExecute(result);
		}
		manager.ApkplugCallBack("str_tcpay", "ERROR", "取消授权", null, null);
		finish();
	}
}
