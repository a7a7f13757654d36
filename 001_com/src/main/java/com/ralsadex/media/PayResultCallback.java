/*
 * Receives a payment result code, charge amount and order id, optionally together with an Intent.
 */
package com.ralsadex.media;

import android.content.Intent;

public interface PayResultCallback {

	void onResult(int resultCode, String chargeCount, String orderId);

	void onResultWithIntent(int resultCode, String chargeCount, String orderId, Intent intent);
}
