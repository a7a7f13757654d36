package com.plugin.core.install.listener;

import org.osgi.framework.Bundle;

import com.plugin.core.model.InstallSession;

/**
 * Stand-in for apkplug's IAPKPlugListener (not served): events of one plug-in install.
 */
public interface IAPKPlugListener {

	void onError(int error, InstallSession session, String desc);

	void onMessage(String desc);

	void onProgress(String apkFile, String op, long spent, long bundleid, InstallSession session);

	void onInstalled(Bundle bundle, InstallSession session);
}
