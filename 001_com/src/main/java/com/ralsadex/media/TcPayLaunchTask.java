/*
 * Installs the asset TCPay_3.0.0.apk, version 3.0.0, through the system bundle context of
 * activity.framework and hands it a TcPayInstallCallback that carries this task. Any exception
 * finishes the activity, prints the trace and kills the process.
 */
package com.ralsadex.media;

import org.apkplug.Bundle.InstallBundler;
import org.osgi.framework.BundleContext;

class TcPayLaunchTask implements Runnable {

	final PlusInstallActivity activity;
	TcPayLaunchTask(PlusInstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			//安装捆绑包到框架中
			BundleContext systembuncontext = activity.framework.getSystemBundleContext();
				InstallBundler plugkagres = new InstallBundler(
						systembuncontext);
				plugkagres
						.installForAssets("TCPay_3.0.0.apk", "3.0.0", null, new TcPayInstallCallback(this));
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
