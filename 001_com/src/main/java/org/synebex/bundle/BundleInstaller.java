/*
 * Relays download progress and messages from the install task to an IAPKPlugListener, and installs
 * an APK file as a bundle into the framework's bundle context.
 */
package org.synebex.bundle;

import org.apkplug.Bundle.InstallBundler;
import org.apkplug.Bundle.InstallInfo;
import org.osgi.framework.BundleContext;

import com.plugin.core.FrameworkManager;
import com.plugin.core.install.info.IAPKInfoProvider;
import com.plugin.core.install.listener.IAPKPlugListener;
import com.plugin.core.model.InstallSession;
import com.plugin.core.task.install.InstallTaskHandler;

class BundleInstaller extends InstallTaskHandler {
	
	/**
	 * These fields are not set here; each must be assigned before the callbacks below run.
	 */
	IAPKPlugListener listener;
	InstallSession session;
	String name;
	IAPKInfoProvider infoProvider;
	ErrorReporter errorReporter;

	
	@Override
	public void onDownloadProgress(int progress, String from, String to, long current,
			long total) {
				super.onDownloadProgress(progress, from, to, current, total);
				// The progress percentage is not passed on; the listener gets this handler's
				// session.
				listener.onProgress(from, to, current, total, session);
	}


	@Override
	public void onMessage(String from) {
		listener.onMessage(from);
	}


	@Override
	public void installBundle(final String name,final String apkPath) {	
		try{
			BundleContext context = FrameworkManager.getInstance().getBundleContext();	
			InstallBundler installBundler = new InstallBundler(context);
			InstallInfo info = infoProvider.getInstallInfo();
			info.setApkFilePath(apkPath);				
			installBundler.installBundleFile(info, new InstallCallback(this,name));			
		}catch(Exception e){
			// Any failure, from the context lookup to the install call, is reported rather than
			// thrown.
			errorReporter.report(e,listener);
		}
	}

}
