/*
 * Runnable that PluginInstallTask posts to the UI thread when roomInfo has no apk path. It shows a
 * short room-entry failure toast over that task's activity.
 */
package com.ralsadex.media;

import android.widget.Toast;

class EnterRoomFailToastTask implements Runnable {

    final PluginInstallTask myTask;

    EnterRoomFailToastTask(PluginInstallTask t) {
        myTask = t;
    }

    @Override
    public void run() {
        Toast.makeText(myTask.activity, "未能进入房间", Toast.LENGTH_SHORT).show();

    }
}
