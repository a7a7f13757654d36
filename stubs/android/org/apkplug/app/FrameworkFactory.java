package org.apkplug.app;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for apkplug's FrameworkFactory (not served): starts the plug-in framework for the app.
 */
public class FrameworkFactory {

	private static final FrameworkFactory instance = new FrameworkFactory();

	private FrameworkInstance started;

	public static FrameworkFactory getInstance() {
		return instance;
	}

	/**
	 * Starts the framework. The list of extra start-up activators is not used (the app passes null).
	 * Plug-ins installed in an earlier run are found again in the app's private plug-in folder.
	 */
	public FrameworkInstance start(List<?> activators, Context context) throws Exception {
		started = new FrameworkInstance(new SystemBundleContext(context.getApplicationContext() != null
				? context.getApplicationContext() : context));
		return started;
	}

	/** The framework that start() made last, or null. */
	public FrameworkInstance getStarted() {
		return started;
	}
}
