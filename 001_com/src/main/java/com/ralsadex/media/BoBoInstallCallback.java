/*
 * Acts on the result of installing the BoBo bundle: code 5 or 7 opens the plugin on the task's
 * activity with the saved message, and any other code only finishes that activity.
 */
package com.ralsadex.media;

import android.os.Looper;

import org.apkplug.Bundle.installCallback;
import org.osgi.framework.Bundle;

class BoBoInstallCallback implements installCallback {

	private final String message;
	final BoboLaunchTask installer;
	BoBoInstallCallback(BoboLaunchTask installer, String message) {
		this.installer = installer;
		this.message = message;
	}

	@Override
	public void callback(int arg0, Bundle arg1) {
		System.out.println("callback==" + arg0);
		if (arg0 == 5 || arg0 == 7) {
			System.out.println("callback+arg0==" + arg0);
			// Looper.prepare gives the calling thread a looper before the plugin is opened, and
			// Android throws if that thread already has one.
			Looper.prepare();
			installer.activity.openBoboPlugin(message);
			installer.activity.finish();
		} else {
			System.out.println("插件安装失败" + arg0);
			installer.activity.finish();
		}
	}

}
