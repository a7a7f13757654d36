package org.synebex.bundle;

import com.plugin.core.install.listener.IAPKPlugListener;

/**
 * Hands an install failure to the listener of that install.
 */
interface ErrorReporter {

	/**
	 * Gets the failure together with the listener of that same install.
	 */
	void report(Exception e, IAPKPlugListener listener);
}
