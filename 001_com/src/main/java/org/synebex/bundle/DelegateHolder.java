/*
 * Holds one replaceable APKPlugCallback that forwarding listeners read per call.
 */
package org.synebex.bundle;

import com.plugin.core.install.listener.APKPlugCallback;

class DelegateHolder {

	APKPlugCallback delegate;

}
