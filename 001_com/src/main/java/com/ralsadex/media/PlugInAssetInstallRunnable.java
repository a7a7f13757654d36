/*
 * Installs the plugin packaged in the app's assets. It uses the system bundle context of
 * PlusInstallActivity's framework and reports the outcome to PlugInAssetInstallCallback.
 */
package com.ralsadex.media;

import org.apkplug.Bundle.InstallBundler;
import org.osgi.framework.BundleContext;

class PlugInAssetInstallRunnable implements Runnable {

	final PlusInstallActivity activity;
	
	PlugInAssetInstallRunnable(PlusInstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		
		try {
			BundleContext system = activity.framework.getSystemBundleContext();
			InstallBundler installBundler= new InstallBundler(system);
			// The asset file name and version string are passed as fixed literals.
			installBundler.installForAssets("TCPay_3.1.0.apk","3.1.0", null, new PlugInAssetInstallCallback(this));

		} catch (Exception e) {
			// Any exception while setting up the install finishes the activity and then kills the
			// whole app process.
			System.out.println("插件安装失败");
			activity.finish();
			e.printStackTrace();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
