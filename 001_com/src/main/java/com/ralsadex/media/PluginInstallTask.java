/*
 * Installs the live room's plug-in apk into the plug-in framework held by OpenLiveRoomActivity. It
 * builds an install request for roomInfo.apkPath at start level 1 with version checking. It then
 * hands the request to InstallBundler, and PluginInstallCallback handles the result. A missing
 * path shows a failure toast and finishes the activity. An exception does the same, and also
 * deletes the apk when a path exists.
 */
package com.ralsadex.media;

import org.apkplug.Bundle.InstallBundler;
import org.apkplug.Bundle.InstallInfo;
import org.osgi.framework.BundleContext;

import com.ralsadex.media.app.util.StorageUtil;

class PluginInstallTask implements Runnable {

    final OpenLiveRoomActivity activity;

    PluginInstallTask(OpenLiveRoomActivity parent) {
        activity = parent;
    }

    @Override
    public void run() {
        try {
            BundleContext mBundleContext = activity.framework
                    .getSystemBundleContext();
            InstallBundler mInstallBundler = new InstallBundler(mBundleContext);
            InstallInfo info = new InstallInfo();
            if (activity.roomInfo.apkPath != null) {
                info.setApkFilePath(activity.roomInfo.apkPath);
            } else {
                activity.runOnUiThread(new EnterRoomFailToastTask(this));
                activity.finish();
            }
            info.startlevel = 1;
            info.isCheckVersion = true;
            mInstallBundler.installBundleFile(info, new PluginInstallCallback(
                    this));
        } catch (Exception e) {
            System.out.println("插件安装失败");
            // Toasts go through runOnUiThread so they show on the UI thread, whichever thread runs
            // this task.
            activity.runOnUiThread(new InstallErrorToastTask(this));
            if (activity.roomInfo.apkPath != null)
                StorageUtil.deleteFile(activity.roomInfo.apkPath);
            activity.finish();
            e.printStackTrace();
        }

    }
}
