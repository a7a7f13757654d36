package org.osgi.framework;

/**
 * Stand-in for apkplug's variant of the OSGi Bundle (not served; org.osgi.core does not fit:
 * its Bundle has no getName()/getBundleActivity() and a Version-typed getVersion()).
 * Only the members the app calls.
 */
public interface Bundle {

	/** Installed and resolved, not started. */
	int RESOLVED = 4;

	/** Started. */
	int ACTIVE = 32;

	int getState();

	void start() throws BundleException;

	void stop() throws BundleException;

	/** The Bundle-Name of the plug-in's manifest. */
	String getName();

	/** The Bundle-Version of the plug-in's manifest. */
	String getVersion();

	/** The Bundle-Activity of the plug-in's manifest: activity class names, comma-separated; null when none. */
	String getBundleActivity();
}
