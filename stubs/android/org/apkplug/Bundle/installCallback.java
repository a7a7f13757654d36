package org.apkplug.Bundle;

import org.osgi.framework.Bundle;

/**
 * Stand-in for apkplug's installCallback (not served): the result of an install. Code 5 is a
 * fresh install (or an upgrade), 7 means that version was installed already; any other code is
 * a failure (the stand-in uses -1) and the bundle is null.
 */
public interface installCallback {

	void callback(int code, Bundle bundle);
}
