package org.osgi.framework;

/**
 * Stand-in for the OSGi ServiceReference (apkplug's variant, not served): names one registered
 * service for BundleContext.getService.
 */
public interface ServiceReference {

	Object getProperty(String key);
}
