package org.synebex.bundle;

import org.apkplug.Bundle.installCallback;
import org.osgi.framework.Bundle;

/**
 * Result of one bundle install, passed on to the installer's listener: codes 5 and 7 are
 * installed, any other code is an error.
 */
class InstallCallback implements installCallback {

	final BundleInstaller installer;
	/**
	 * Used only in the error message.
	 */
	final String name;

	InstallCallback(BundleInstaller installer, String name) {
		this.installer = installer;
		this.name = name;
	}

	@Override
	public void callback(int code, Bundle bundle) {
		// Only codes 5 and 7 succeed. Any other value, known or not, goes to onError.
		if (code == 5 || code == 7) {
			installer.listener.onInstalled(bundle, installer.session);
		} else {
			installer.listener.onError(code, installer.session, "install of " + name + " failed");
		}
	}
}
