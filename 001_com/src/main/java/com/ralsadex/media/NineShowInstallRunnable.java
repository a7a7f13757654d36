/*
 * Runnable that installs the bundled asset NineShow2.0.0.apk, as version 2.0.0, into
 * PlusInstallActivity's plugin framework. It hands a NineShowInstallCallback the plugin name to
 * open after the install.
 */
package com.ralsadex.media;

import android.os.Process;

import org.apkplug.Bundle.InstallBundler;
import org.osgi.framework.BundleContext;

class NineShowInstallRunnable implements Runnable {

	final  PlusInstallActivity activity;
	
	private final String name;
	
	NineShowInstallRunnable(PlusInstallActivity activity,String name){
		this.activity = activity;
		this.name = name;
	}
	public void run() {
		try {
			BundleContext bc = activity.frameworkInstance.getSystemBundleContext();
			InstallBundler bundler = new InstallBundler(bc);
			bundler.installForAssets("NineShow2.0.0.apk", "2.0.0",
					null,new NineShowInstallCallback(this,name));
		} catch (Exception e) {
			System.out.println("");
			activity.finish();
			e.printStackTrace();
			// Setup failure finishes the activity and then kills the entire app process.
			Process.killProcess(Process.myPid());
		}
	}
}
