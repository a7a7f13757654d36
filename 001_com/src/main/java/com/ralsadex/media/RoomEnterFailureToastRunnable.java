/*
 * Runnable that PlugInBundleInstallRunnable posts to the UI thread to show the room-entry failure
 * toast through the install activity's context.
 */
package com.ralsadex.media;

import android.widget.Toast;

class RoomEnterFailureToastRunnable implements Runnable {
	final PlugInBundleInstallRunnable outer;

	RoomEnterFailureToastRunnable(PlugInBundleInstallRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		Toast.makeText(outer.activity.context, "未能进入房间", Toast.LENGTH_SHORT).show();
	}
}
