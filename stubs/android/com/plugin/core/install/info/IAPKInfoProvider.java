package com.plugin.core.install.info;

import org.apkplug.Bundle.InstallInfo;

/**
 * Stand-in for apkplug's IAPKInfoProvider (not served): gives the install settings of a plug-in.
 */
public interface IAPKInfoProvider {

	InstallInfo getInstallInfo();
}
