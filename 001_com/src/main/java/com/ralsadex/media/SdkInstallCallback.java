/*
 * Receives the install result for the bundle that SdkInstallRunnable starts. The two status values
 * marked as success open the plugin by name through the runnable's activity, and every status then
 * finishes that activity.
 */
package com.ralsadex.media;

import android.os.Looper;

import org.apkplug.Bundle.installCallback;
import org.osgi.framework.Bundle;

class SdkInstallCallback implements installCallback {

final SdkInstallRunnable task;
	
	private final String name;
	
	SdkInstallCallback(SdkInstallRunnable task,String name)
	{
		this.task = task;
		this.name = name;
	}

	@Override
	public void callback(int status, Bundle bundle) {
		System.out.println( "callback==" + status);
		if (status == 5 || status == 7) {// 表示插件安装成功
			System.out.println( "callback+arg0==" + status);
			// Looper.prepare throws if this thread already owns a Looper, so the callback must
			// come on one that does not.
			Looper.prepare();
			task.activity.openSixRoomPlugin(name);
			task.activity.finish();

		} else {

			System.out.println( "" + status);
			task.activity.finish();
		}
	}

}
