package com.ralsadex.tcpay.listener;

import com.ralsadex.tcpay.data.TCPayResult;

/**
 * Receives the outcome of a pay or charge; the status is one of TCPayResult.STATUS_*.
 */
public interface CPCallBackListener {

	/**
	 * AuthorizationActivity and TCPayActivity also send cancel statuses through here.
	 */
	void onPostExecute(TCPayResult result);
}
