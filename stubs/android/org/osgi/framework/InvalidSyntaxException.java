package org.osgi.framework;

/**
 * Stand-in for the OSGi InvalidSyntaxException (apkplug's variant, not served): a malformed
 * service filter.
 */
public class InvalidSyntaxException extends Exception {

	public InvalidSyntaxException(String message) {
		super(message);
	}
}
