/*
 * Runnable that PlugInBundleInstallCallback posts to the UI thread to show the room-entry failure
 * toast through the install activity's context.
 */
package com.ralsadex.media;

import android.widget.Toast;

class RoomEnterFailureToast implements Runnable {
	final PlugInBundleInstallCallback callback;
	RoomEnterFailureToast(PlugInBundleInstallCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		Toast.makeText(callback.outer.activity.context, "未能进入房间", Toast.LENGTH_SHORT).show();
	}
}
