/*
 * Installs the plugin APK at pluginInfo.apkPath through the framework's system bundle context and
 * passes the result to PlugInBundleInstallCallback. If setup throws, it posts a failure toast,
 * deletes the APK and finishes the activity.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.util.StorageUtil;

import org.apkplug.Bundle.InstallBundler;
import org.apkplug.Bundle.InstallInfo;
import org.osgi.framework.BundleContext;

class PlugInBundleInstallRunnable implements Runnable {

	final PlusInstallActivity activity;
	
	PlugInBundleInstallRunnable(PlusInstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		
		try {
			BundleContext system = activity.framework.getSystemBundleContext();
			InstallBundler installBundler= new InstallBundler(system);
			InstallInfo info = new InstallInfo();
			info.setApkFilePath(activity.pluginInfo.apkPath);
			// Installs at start level 1 and asks the installer to check versions.
			info.startlevel=1;

			info.isCheckVersion = true;
			/**
			 * 安装。注意第二个参数是 installCallback接口，必须实现
			 * 
			 */
			installBundler.installBundleFile(info,
					new PlugInBundleInstallCallback(this));

		} catch (Exception e) {
			// Same cleanup as the callback's failure branch: toast on the UI thread, delete the
			// APK, finish.
			System.out.println("插件安装失败");
			activity.runOnUiThread(new RoomEnterFailureToastRunnable(this));
			StorageUtil.deleteFile(activity.pluginInfo.apkPath);
			activity.finish();
			e.printStackTrace();
		}
	}
}
