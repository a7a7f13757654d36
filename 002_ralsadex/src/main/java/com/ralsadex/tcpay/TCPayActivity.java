package com.ralsadex.tcpay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.media.R;
import com.ralsadex.tcpay.data.ChargeListEntity;
import com.ralsadex.tcpay.data.ChargeOrder;
import com.ralsadex.tcpay.data.TCPayResult;
import com.ralsadex.tcpay.listener.ChargeListQueryListener;

import java.util.List;

/**
 * The charge screen that TCPayManager.tcPayWithInterface opens (extras uid, token, tcsdk_key, tcsdk_id,
 * chargereason): it lists the account's charges and charges the amount entered. The pay SDK's answer
 * comes back through the manager's handler to dealResult, which reports the charge and closes this screen.
 * The manager's parameters are positional: the request builders sign with (tcsdk_id, tcsdk_key, token).
 */
public class TCPayActivity extends Activity {

	private String uid;
	private String token;
	private String key;
	private String id;
	private String reason;
	private EditText amountView;
	private TextView chargeListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tcpay_charge);
		Bundle b = getIntent().getExtras();
		uid = b.getString("uid");
		token = b.getString("token");
		key = b.getString("tcsdk_key");
		id = b.getString("tcsdk_id");
		reason = b.getString("chargereason");
		amountView = (EditText) findViewById(R.id.tcpay_charge_amount);
		chargeListView = (TextView) findViewById(R.id.tcpay_charge_list);
		final TCPayManager manager = TCPayManager.getInstance();
		// Each new screen replaces the manager's handler, so pay SDK replies reach dealResult on
		// the main thread.
		manager.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				manager.dealResult(msg);
			}
		};
		findViewById(R.id.tcpay_charge_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String amount = amountView.getText().toString().trim();
				// Only an empty amount is refused here. Any other text is passed on unchecked.
				if (TextUtils.isEmpty(amount)) {
					Toast.makeText(TCPayActivity.this, "请输入充值金额", Toast.LENGTH_SHORT).show();
					return;
				}
				manager.tcPayNoInterface(TCPayActivity.this, uid, token, key, id, reason, amount, " ", " ",
						manager.callbackListener);
			}
		});
		manager.tcQueryChargeList(this, uid, token, key, id, 1, "10", new ChargeListQueryListener() {
			public void onChargeListQueryResult(ChargeListEntity entity) {
				showCharges(entity);
			}
		});
	}

	private void showCharges(ChargeListEntity entity) {
		List list = entity.getQuickList();
		// A status other than STATUS_RECHARGE_SUCCESSFULL, or a missing list, shows the failure
		// text instead.
		if (entity.getStatus() != TCPayResult.STATUS_RECHARGE_SUCCESSFULL || list == null) {
			chargeListView.setText("充值记录查询失败");
			return;
		}
		StringBuffer sb = new StringBuffer();
		for (Object o : list) {
			// Every element must be a ChargeOrder. A pay status of "1" reads as credited, anything
			// else as unpaid.
			ChargeOrder order = (ChargeOrder) o;
			sb.append(order.getOrderTime()).append("  ").append(order.getChargeNum()).append("  ")
					.append("1".equals(order.getOrderPayStatus()) ? "已到账" : "未支付").append("\n");
		}
		// An empty list shows the no-records text. trim drops the newline after the last line.
		chargeListView.setText(sb.length() == 0 ? "暂无充值记录" : sb.toString().trim());
	}

	@Override
	public void onBackPressed() {
		TCPayManager manager = TCPayManager.getInstance();
		// Back reports STATUS_RECHARGE_CANCEL to the listener when one is set, and always tells
		// the host.
		if (manager.callbackListener != null) {
			TCPayResult result = new TCPayResult();
			result.setStatus(TCPayResult.STATUS_RECHARGE_CANCEL);
			manager.callbackListener.onPostExecute(result);
		}
		manager.ApkplugCallBack("str_TCcharge", "ERROR", "充值取消", null, null);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Cleared whenever the screen is destroyed, whichever way it closed.
		TCPayManager.authorizationPending = false;
		super.onDestroy();
	}
}
