/*
 * Receives the outcome of the plug-in install started by PluginInstallTask. Codes 5 and 7 count as
 * success: the apk at roomInfo.apkPath is deleted and onResp opens the room with
 * activity.roomInfo. Any other code posts a failure toast to the UI thread, deletes the apk and
 * finishes the activity.
 */
package com.ralsadex.media;

import org.apkplug.Bundle.installCallback;
import org.osgi.framework.Bundle;

import com.ralsadex.media.app.util.StorageUtil;

class PluginInstallCallback implements installCallback {

    final PluginInstallTask myTask;

    PluginInstallCallback(PluginInstallTask t) {
        myTask = t;
    }

    @Override
    public void callback(int code, Bundle bundle) {
        System.out.println("callback==" + code);
        // codes 5 and 7 are treated as a successful install
        if (code == 5 || code == 7) {
            System.out.println("callback+arg0==" + code);
            // The apk file is deleted in both branches once any result arrives.
            StorageUtil.deleteFile(myTask.activity.roomInfo.apkPath);
            // Once installed, the room is opened with the same room info.
            myTask.activity.onResp(myTask.activity.roomInfo);
        } else {
            System.out.println("插件安装失败" + code);
            myTask.activity.runOnUiThread(new InstallFailToastTask(this));
            StorageUtil.deleteFile(myTask.activity.roomInfo.apkPath);
            myTask.activity.finish();
        }

    }
}
