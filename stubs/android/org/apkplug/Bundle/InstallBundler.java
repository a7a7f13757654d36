package org.apkplug.Bundle;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apkplug.app.SystemBundleContext;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Stand-in for apkplug's InstallBundler (not served): installs a plug-in APK from a file or from
 * the app's assets into the framework, and reports the result to the callback on the calling
 * thread (the app calls it from a worker thread).
 */
public class InstallBundler {

	private final SystemBundleContext context;

	public InstallBundler(BundleContext context) {
		this.context = (SystemBundleContext) context;
	}

	public void installBundleFile(InstallInfo info, installCallback callback) {
		InputStream in;
		try {
			if (info.apkFilePath == null) {
				throw new IOException("no APK file path");
			}
			in = new FileInputStream(info.apkFilePath);
		} catch (IOException e) {
			e.printStackTrace();
			callback.callback(SystemBundleContext.INSTALL_FAILED, null);
			return;
		}
		Bundle[] result = new Bundle[1];
		int code = context.install(in, info.isCheckVersion, result);
		callback.callback(code, result[0]);
	}

	/**
	 * Installs the APK asset assetName. A plug-in that is installed already in the asset's version
	 * is kept (code 7); the version the caller names is that of the asset.
	 */
	public void installForAssets(String assetName, String version, Object options, installCallback callback) {
		InputStream in;
		try {
			in = context.getAndroidContext().getAssets().open(assetName);
		} catch (IOException e) {
			e.printStackTrace();
			callback.callback(SystemBundleContext.INSTALL_FAILED, null);
			return;
		}
		Bundle[] result = new Bundle[1];
		int code = context.install(in, true, result);
		callback.callback(code, result[0]);
	}
}
