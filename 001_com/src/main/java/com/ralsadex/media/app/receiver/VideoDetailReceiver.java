package com.ralsadex.media.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast "com.ralsadex.media.VideoDetailActivity" (extra videoid): the open video detail page
 * switches to that video.
 */
public class VideoDetailReceiver extends BroadcastReceiver {
	private IntentBroadcastListener listener;

	public void setListener(IntentBroadcastListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Without a listener the switch request is dropped; nothing is queued for later.
		if (listener != null) {
			listener.onIntentReceived(intent);
		}
	}
}
