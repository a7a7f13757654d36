/*
 * Handles the result of installing a downloaded plugin APK. Codes 5 and 7 open the plugin; other
 * codes show a failure toast on the UI thread. In both branches the APK at pluginInfo.apkPath is
 * deleted and the activity finishes.
 */
package com.ralsadex.media;

import android.os.Looper;

import com.ralsadex.media.app.util.StorageUtil;

import org.apkplug.Bundle.installCallback;
import org.osgi.framework.Bundle;

class PlugInBundleInstallCallback implements installCallback {

	final PlugInBundleInstallRunnable outer;
	
	PlugInBundleInstallCallback(PlugInBundleInstallRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void callback(int resultCode, Bundle bundle) {
		System.out.println("callback==" + resultCode);
		if (resultCode == 5 || resultCode == 7) {
			System.out.println("callback+arg0==" + resultCode);
			// Gives the calling thread a Looper before openPlugin. Looper.prepare throws if the
			// thread already has one, so this branch must run on a thread without a Looper.
			Looper.prepare();
			
				
				outer.activity.openPlugin();
				
			
			StorageUtil.deleteFile(outer.activity.pluginInfo.apkPath);
			outer.activity.finish();
		
			
		} else {
			// 安装异常
			System.out.println("插件安装失败"+resultCode);
			// Toasts are shown from the UI thread, so the failure toast is posted with
			// runOnUiThread.
			outer.activity.runOnUiThread(new RoomEnterFailureToast(this));
			
			
			StorageUtil.deleteFile(outer.activity.pluginInfo.apkPath);
			outer.activity.finish();
		}

	}
}
