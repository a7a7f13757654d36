/*
 * Installs the asset jam_2.4.2.apk, version 2.4.2, into the plugin framework through the
 * activity's system bundle context. A JamInstallCallback gets this task and its message so it can
 * reach the activity once the install reports back. Any exception finishes the activity, prints
 * the trace and kills the process.
 */
package com.ralsadex.media;

import org.apkplug.Bundle.InstallBundler;
import org.osgi.framework.BundleContext;

class JamLaunchTask implements Runnable {

	private final String message;
	final PlusInstallActivity activity;
	JamLaunchTask(PlusInstallActivity activity, String message) {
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
						.installForAssets(
								"jam_2.4.2.apk",
								"2.4.2",
								null,
								new JamInstallCallback(this, message));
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
