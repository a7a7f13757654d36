package org.apkplug.Bundle;

/**
 * Stand-in for apkplug's InstallInfo (not served): what InstallBundler.installBundleFile installs.
 */
public class InstallInfo {

	/** Start level of the bundle (kept; the stand-in has one level). */
	public int startlevel;

	/** When true, a plug-in whose name and version are installed already is not installed again. */
	public boolean isCheckVersion;

	String apkFilePath;

	public void setApkFilePath(String apkFilePath) {
		this.apkFilePath = apkFilePath;
	}
}
