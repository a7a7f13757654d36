/*
 * Runnable that PluginInstallTask posts to the UI thread when installing the plug-in throws. It
 * shows a short room-entry failure toast.
 */
package com.ralsadex.media;

import android.widget.Toast;

class InstallErrorToastTask implements Runnable {

    final PluginInstallTask myTask;

    InstallErrorToastTask(PluginInstallTask t) {
        myTask = t;
    }

    @Override
    public void run() {
        Toast.makeText(myTask.activity, "未能进入房间", Toast.LENGTH_SHORT)
        .show();
    }
}
