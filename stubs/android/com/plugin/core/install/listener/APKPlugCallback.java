package com.plugin.core.install.listener;

/**
 * Stand-in for apkplug's APKPlugCallback (not served): the app-side receiver of install events,
 * with the same methods as IAPKPlugListener.
 */
public interface APKPlugCallback extends IAPKPlugListener {
}
