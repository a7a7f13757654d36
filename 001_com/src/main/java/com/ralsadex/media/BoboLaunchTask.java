/*
 * Installs the asset BoBo_3.0.0.apk, version 3.0.0, into the plugin framework through the
 * activity's system bundle context. A BoBoInstallCallback gets this task and its message so it can
 * reach the activity once the install reports back. Any exception finishes the activity, prints
 * the trace and kills the process.
 */
package com.ralsadex.media;

import org.apkplug.Bundle.InstallBundler;
import org.osgi.framework.BundleContext;

class BoboLaunchTask implements Runnable {

	final PlusInstallActivity activity;
	private final String message;
	BoboLaunchTask(PlusInstallActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			//安装捆绑包到框架中
			BundleContext systembuncontext = activity.frameworkInstance.getSystemBundleContext();
				InstallBundler plugkagres = new InstallBundler(
						systembuncontext);
				plugkagres
						.installForAssets("BoBo_3.0.0.apk", "3.0.0", null, new BoBoInstallCallback(this, message));
		} catch (Exception e) {
			System.out.println("插件安装失败");
			activity.finish();
			e.printStackTrace();
			android.os.Process
			.killProcess(android.os.Process
					.myPid());
		}
	}
}
