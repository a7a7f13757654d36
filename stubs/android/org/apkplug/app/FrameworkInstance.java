package org.apkplug.app;

import org.osgi.framework.BundleContext;

/**
 * Stand-in for apkplug's FrameworkInstance (not served): the running plug-in framework.
 */
public class FrameworkInstance {

	private final SystemBundleContext systemContext;

	FrameworkInstance(SystemBundleContext systemContext) {
		this.systemContext = systemContext;
	}

	public BundleContext getSystemBundleContext() {
		return systemContext;
	}
}
