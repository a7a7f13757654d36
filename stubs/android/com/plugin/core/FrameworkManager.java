package com.plugin.core;

import org.apkplug.app.FrameworkFactory;
import org.apkplug.app.FrameworkInstance;
import org.osgi.framework.BundleContext;

/**
 * Stand-in for apkplug's FrameworkManager (not served): the newer entry to the framework that
 * FrameworkFactory started.
 */
public class FrameworkManager {

	private static final FrameworkManager instance = new FrameworkManager();

	public static FrameworkManager getInstance() {
		return instance;
	}

	/** The system bundle context of the started framework; null before it starts. */
	public BundleContext getBundleContext() {
		FrameworkInstance framework = FrameworkFactory.getInstance().getStarted();
		return framework == null ? null : framework.getSystemBundleContext();
	}
}
