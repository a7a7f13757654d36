package com.ralsadex.media.app.receiver;

import android.content.Intent;

public interface IntentBroadcastListener {
	/**
	 * intent is the broadcast as received; its extras, such as videoid, are read from it.
	 */
	void onIntentReceived(Intent intent);
}
