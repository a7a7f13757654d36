package org.osgi.framework;

/**
 * Stand-in for the OSGi BundleException (apkplug's variant, not served).
 */
public class BundleException extends Exception {

	public BundleException(String message) {
		super(message);
	}
}
