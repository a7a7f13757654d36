package org.apkplug.Bundle;

import org.osgi.framework.BundleContext;

/**
 * Stand-in for apkplug's ApkplugOSGIService (not served): the generic service through which the
 * host and a plug-in call each other. The app registers one under the property
 * serviceName=tianchengCallback; the TCPay plug-in finds it with OSGIServiceAgent.
 */
public interface ApkplugOSGIService {

	Object ApkplugOSGIService(BundleContext context, String key, int code, Object... args);
}
