package com.ralsadex.tcpay.listener;

import com.ralsadex.tcpay.data.BalanceEntity;

/**
 * Receives the outcome of a balance query.
 */
public interface BalanceQueryListener {

	/**
	 * PlugIntoActivity finishes on this call without reading the entity.
	 */
	void onQueryResult(BalanceEntity entity);
}
