package com.plugin.core.task.install;

/**
 * Stand-in for apkplug's InstallTaskHandler (not served): the steps of a download-and-install
 * task, which a subclass handles.
 */
public abstract class InstallTaskHandler {

	public void onDownloadProgress(int progress, String from, String to, long current, long total) {
	}

	public abstract void onMessage(String message);

	public abstract void installBundle(String name, String apkPath);
}
