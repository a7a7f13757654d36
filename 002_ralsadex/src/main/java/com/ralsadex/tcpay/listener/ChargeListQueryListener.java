package com.ralsadex.tcpay.listener;

import com.ralsadex.tcpay.data.ChargeListEntity;

/**
 * Receives the outcome of a charge list query.
 */
public interface ChargeListQueryListener {

	/**
	 * TCPayActivity checks the entity's status before reading its list.
	 */
	void onChargeListQueryResult(ChargeListEntity entity);
}
