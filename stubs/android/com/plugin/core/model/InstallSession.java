package com.plugin.core.model;

/**
 * Stand-in for apkplug's InstallSession (not served): identifies one install in its events.
 */
public class InstallSession {
}
