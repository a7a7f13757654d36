/*
 * Acts on the result of installing the pay bundle: code 5 or 7 prepares a looper, opens it with
 * openTcPay and finishes the activity. Any other code only finishes the activity.
 */
package com.ralsadex.media;

import android.os.Looper;

import org.apkplug.Bundle.installCallback;
import org.osgi.framework.Bundle;

class TcPayInstallCallback implements installCallback {

	final TcPayLaunchTask installer;
	TcPayInstallCallback(TcPayLaunchTask installer) {
		this.installer = installer;
	}

	@Override
	public void callback(int arg0, Bundle arg1) {
		System.out.println("callback==" + arg0);
		if (arg0 == 5 || arg0 == 7) {
			System.out.println("callback+arg0==" + arg0);
			Looper.prepare();
			installer.activity.openTcPay();
			installer.activity.finish();
		} else {
			System.out.println("插件安装失败" + arg0);
			installer.activity.finish();
		}
	}

}
