package org.osgi.framework;

import java.util.Dictionary;

/**
 * Stand-in for apkplug's variant of the OSGi BundleContext (not served). Only the members the
 * app and the plug-in framework stand-in call.
 */
public interface BundleContext {

	/** The system bundle first, then every installed plug-in. */
	Bundle[] getBundles();

	ServiceRegistration registerService(String clazz, Object service, Dictionary properties);

	/** Services registered under clazz whose properties match the filter, such as "(serviceName=x)"; null when none. */
	ServiceReference[] getServiceReferences(String clazz, String filter) throws InvalidSyntaxException;

	Object getService(ServiceReference reference);
}
