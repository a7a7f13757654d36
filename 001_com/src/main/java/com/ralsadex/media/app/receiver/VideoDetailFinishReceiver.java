package com.ralsadex.media.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast "com.ralsadex.media.VideoDetailActivity.finish": the video detail page closes.
 */
public class VideoDetailFinishReceiver extends BroadcastReceiver {
	private FinishBroadcastListener listener;

	public void setListener(FinishBroadcastListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive before setListener, or after the listener is set to null, are
		// dropped.
		if (listener != null) {
			listener.onFinishReceived(intent);
		}
	}
}
