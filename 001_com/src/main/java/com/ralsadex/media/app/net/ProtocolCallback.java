package com.ralsadex.media.app.net;

/**
 * LoadTask's report for a ProtocolRequest: onSuccess for state 4, onError with 7 (no network) or 5.
 */
public interface ProtocolCallback {

	void onSuccess(ProtocolRequest request);

	/**
	 * state tells the failures apart: 7 for no network, 5 otherwise.
	 */
	void onError(ProtocolRequest request, int state);
}
