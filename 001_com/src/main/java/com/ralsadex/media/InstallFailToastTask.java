/*
 * Runnable posted by PluginInstallCallback for an install code other than 5 or 7. It reaches the
 * activity through the callback's task and shows a room-entry failure toast.
 */
package com.ralsadex.media;

import android.widget.Toast;

class InstallFailToastTask implements Runnable {

    final PluginInstallCallback myCallback;

    InstallFailToastTask(PluginInstallCallback cb) {
        myCallback = cb;
    }

    @Override
    public void run() {
        Toast.makeText(myCallback.myTask.activity, "未能进入房间",
                Toast.LENGTH_SHORT).show();

    }
}
