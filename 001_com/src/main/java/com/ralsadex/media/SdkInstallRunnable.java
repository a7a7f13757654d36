/*
 * Runnable that installs the bundled asset SDK_V6.apk, as version 1.0.0, into
 * PlusInstallActivity's plugin framework. An SdkInstallCallback receives the plugin name to open
 * once installed.
 */
package com.ralsadex.media;

import android.os.Process;

import org.apkplug.Bundle.InstallBundler;
import org.osgi.framework.BundleContext;

class SdkInstallRunnable implements Runnable {

	final  PlusInstallActivity activity;
	private final String name;

    SdkInstallRunnable(PlusInstallActivity activity,String name){
		this.activity = activity;
		this.name=name;
	}

	public void run() {
		try {

			BundleContext bc = activity.frameworkInstance.getSystemBundleContext();

			InstallBundler bundler = new InstallBundler(bc);
			bundler.installForAssets("SDK_V6.apk", "1.0.0",
					null, new SdkInstallCallback(this,name));
		} catch (Exception e) {
			System.out.println("");
			activity.finish();
			e.printStackTrace();
			// Any setup exception finishes the activity and then ends the whole app process.
			Process.killProcess(Process.myPid());
		}
	}
}
