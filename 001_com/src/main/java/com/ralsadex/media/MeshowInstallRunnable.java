/*
 * Runnable that installs the bundled asset meshow_2.0.0.apk, as version 2.0.0, into the plugin
 * framework held by PlusInstallActivity. The install result goes to a MeshowInstallCallback, which
 * carries the name and version to open afterwards.
 */
package com.ralsadex.media;

import android.os.Process;

import org.apkplug.Bundle.InstallBundler;
import org.osgi.framework.BundleContext;

class MeshowInstallRunnable implements Runnable {

	final  PlusInstallActivity activity;

	private final String name;
	private final String version;
	
	MeshowInstallRunnable(PlusInstallActivity activity, String name, String version)
	{
		this.activity = activity;
		this.name= name;
		this.version = version;
	}

	public void run() {
		try {

			BundleContext bc = activity.frameworkInstance.getSystemBundleContext();

			InstallBundler bundler = new InstallBundler(bc);
			bundler.installForAssets("meshow_2.0.0.apk", "2.0.0",
					null, new MeshowInstallCallback(this,name,version));
		} catch (Exception e) {
			System.out.println("");
			activity.finish();
			e.printStackTrace();
			// Any exception during setup finishes the activity and then kills the whole app
			// process, so nothing after this line runs.
			Process.killProcess(Process.myPid());
		}
	}
}
