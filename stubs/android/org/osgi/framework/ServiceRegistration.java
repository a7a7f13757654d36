package org.osgi.framework;

/**
 * Stand-in for the OSGi ServiceRegistration (apkplug's variant, not served): what
 * BundleContext.registerService hands back. The app only keeps it.
 */
public interface ServiceRegistration {
}
