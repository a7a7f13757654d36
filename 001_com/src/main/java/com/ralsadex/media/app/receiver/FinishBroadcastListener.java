package com.ralsadex.media.app.receiver;

import android.content.Intent;

public interface FinishBroadcastListener {
	/**
	 * intent is the received broadcast, passed on unchanged.
	 */
	void onFinishReceived(Intent intent);
}
