/*
 * Receives the install result for the plugin bundle that MeshowInstallRunnable starts. For the two
 * status values marked as success, it opens the plugin through the runnable's activity with the
 * stored name and version. Whatever the status, it then finishes that activity.
 */
package com.ralsadex.media;

import android.os.Looper;

import org.apkplug.Bundle.installCallback;
import org.osgi.framework.Bundle;

class MeshowInstallCallback implements installCallback {

	final MeshowInstallRunnable task;

	private final String name;
	private final String version;
	
	MeshowInstallCallback(MeshowInstallRunnable task,String name, String version)
	{
		this.task = task;
		this.name = name;
		this.version = version;
	}

	
	@Override
	public void callback(int status, Bundle bundle) {
		if (status == 5 || status == 7) {// 表示插件安装成功
			System.out.println( "callback+arg0==" + status);
			// Looper.prepare throws if this thread already has a Looper, so the callback must
			// arrive on a thread without one.
			Looper.prepare();
			task.activity.openKKShowPlugin(name,version);
			task.activity.finish();

		} else {

			System.out.println( "" + status);
			task.activity.finish();
		}
	}

}
