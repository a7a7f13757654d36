/*
 * Turns the outcome of a balance request into a status on one shared BalanceEntity. That entity
 * goes to the BalanceQueryListener when one was given, and the result is also reported through
 * payManager.ApkplugCallBack when the context is a PlugIntoActivity. The two network callbacks
 * report fixed failure statuses. onPostExecute parses the response stream with
 * ResponseParser.parseAccountResult and branches first on the ApiResponse result, then on the code
 * string. Every call to the listener passes the same entity instance, changed in place.
 */
package com.ralsadex.tcpay;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tcpay.data.ApiResponse;
import com.ralsadex.tcpay.data.BalanceEntity;
import com.ralsadex.tcpay.data.TCPayResult;
import com.ralsadex.tcpay.data.xml.ResponseParser;
import com.ralsadex.tcpay.https.HttpsUtils.AppTaskListener;
import com.ralsadex.tcpay.listener.BalanceQueryListener;

import java.io.InputStream;
import java.util.List;

class BalanceQueryTaskListener implements AppTaskListener {
	private final BalanceEntity balanceEntity;
	/**
	 * May be null; each listener call is guarded, so a null listener still lets the
	 * ApkplugCallBack calls run.
	 */
	private final BalanceQueryListener queryListener;
	final TCPayManager payManager;
	private final Context context;

	BalanceQueryTaskListener(TCPayManager payManager,
			BalanceQueryListener queryListener, BalanceEntity entity,
			Context context) {
		this.payManager = payManager;
		this.queryListener = queryListener;
		this.balanceEntity = entity;
		this.context = context;
	}

	/**
	 * A networking error reaches the listener as STATUS_SERVER_FAILED (5), while
	 * onNetworkingFailed reports STATUS_NETWORK_FAILED (4); both send the same ApkplugCallBack
	 * error text.
	 */
	@Override
	public void onNetworkingError() {

		if (context instanceof PlugIntoActivity) {
			payManager.ApkplugCallBack("balance", "ERROR", "网络异常", null, null);
		}
		if (queryListener != null) {
			balanceEntity.setStatus(TCPayResult.STATUS_SERVER_FAILED);
			queryListener.onQueryResult(balanceEntity);
		}

	}

	@Override
	public void onNetworkingFailed() {

		if (queryListener != null) {
			balanceEntity.setStatus(TCPayResult.STATUS_NETWORK_FAILED);
			queryListener.onQueryResult(balanceEntity);
		}
		if (context instanceof PlugIntoActivity) {
			payManager.ApkplugCallBack("balance", "ERROR", "网络异常", null, null);
		}

	}

	@Override
	public void onPostExecute(InputStream is) {
		// 0: response, 1: code, 3: balance, 4: quick list, 5: exchangeable money, 6: exchangeable coins
		Object[] array = ResponseParser.parseAccountResult(is);

		ApiResponse resp = (ApiResponse) array[0];
		String code = (String) array[1];

		// If the parser yields no ApiResponse, or one without a result, neither the listener nor
		// ApkplugCallBack is called.
		if (resp != null && resp.result != null) {

			// Result "2" triggers the RELOGIN callback whatever the context type, then reports
			// STATUS_USER_LOGOUT (8).
			if (resp.result.equals("2")) {
				payManager.ApkplugCallBack("RELOGIN", "1", null, null, null);
				if (queryListener != null) {
					balanceEntity.setStatus(TCPayResult.STATUS_USER_LOGOUT);
					queryListener.onQueryResult(balanceEntity);
				}
			} else if ("1".equals(resp.result)) {
				// Within result "1" the code picks the status: OK gives 0 with balance data,
				// ERROR-0002 gives 2, ERROR-0003 gives 3 and ERROR gives 1. Any other code, such
				// as ERROR-0001 or a null code, reports nothing.
				if (TCPayResult.CODE_OK.equals(code)) {
					Log.e("devtrace",
							"******************request okokokokokok********");
					// The casts rely on the parser placing Strings at indexes 3, 5 and 6 and a
					// List at 4; another type there throws ClassCastException.
					String balance = (String) array[3];
					String exchage_money = (String) array[5];
					String exchage_coin = (String) array[6];

					balanceEntity.setStatus(TCPayResult.STATUS_RECHARGE_SUCCESSFULL);
					balanceEntity.setBalance(balance);
					balanceEntity.setExchageMoney(exchage_money);
					balanceEntity.setExchageCoin(exchage_coin);

					List quickList = (List) array[4];
					balanceEntity.setQuickList(quickList);

					// On success the plug-in callback gets the balance string in the slot where
					// failures pass "ERROR".
					if (context instanceof PlugIntoActivity) {
						payManager.ApkplugCallBack("balance",
								balanceEntity.getBalance(), null, null, null);
					}
					if (queryListener != null) {
						queryListener.onQueryResult(balanceEntity);
					}
				} else if (TCPayResult.CODE_ERROR_0002.equals(code)) {
					if (context instanceof PlugIntoActivity) {
						payManager.ApkplugCallBack("balance", "ERROR",
								"用户身份验证失败", null, null);
					}
					if (queryListener != null) {
						balanceEntity
								.setStatus(TCPayResult.STATUS_USER_TOKEN_FAILED);
						queryListener.onQueryResult(balanceEntity);
					}
				} else if (TCPayResult.CODE_ERROR_0003.equals(code)) {
					if (context instanceof PlugIntoActivity) {
						payManager.ApkplugCallBack("balance", "ERROR",
								"渠道身份验证失败", null, null);
					}
					if (queryListener != null) {
						balanceEntity.setStatus(TCPayResult.STATUS_CHANNEL_FAILED);
						queryListener.onQueryResult(balanceEntity);
					}
				} else if (TCPayResult.CODE_ERROR_0003.equals(code)) {
					if (context instanceof PlugIntoActivity) {
						payManager.ApkplugCallBack("balance", "ERROR",
								"渠道身份验证失败", null, null);
					}
					if (queryListener != null) {
						balanceEntity.setStatus(TCPayResult.STATUS_CHANNEL_FAILED);
						queryListener.onQueryResult(balanceEntity);
					}
				} else if (TCPayResult.CODE_ERROR.equals(code)) {
					if (context instanceof PlugIntoActivity) {
						payManager.ApkplugCallBack("balance", "ERROR", "交易失败",
								null, null);
					}
					if (queryListener != null) {
						balanceEntity.setStatus(TCPayResult.STATUS_RECHARGE_FAILED);
						queryListener.onQueryResult(balanceEntity);
					}
				}
			} else {
				// Any other result value is reported as STATUS_RECHARGE_FAILED (1).
				if (context instanceof PlugIntoActivity) {
					payManager.ApkplugCallBack("balance", "ERROR",
							"余额查询失败，原子封装里面result不对", null, null);
				}
				if (queryListener != null) {
					balanceEntity.setStatus(TCPayResult.STATUS_RECHARGE_FAILED);
					queryListener.onQueryResult(balanceEntity);
				}

			}
		}
	}
}
