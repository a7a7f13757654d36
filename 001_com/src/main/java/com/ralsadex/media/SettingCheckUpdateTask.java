/*
 * Measures the size of the cache folder and stores it in the activity's cacheSize. It then posts
 * SettingUpdateTextRunnable through runOnUiThread so that only the UI thread touches the view.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.util.StorageUtil;

import java.io.File;

class SettingCheckUpdateTask implements Runnable {
    final SettingActivity activity;

    SettingCheckUpdateTask(SettingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        File cacheDir = new File(StorageUtil.getCacheDirPath());
        this.activity.cacheSize = StorageUtil.getFolderSize(cacheDir);

        // cacheSize is written before this post because the runnable reads it back through this
        // task.
        this.activity.runOnUiThread(new SettingUpdateTextRunnable(this));
    }
}
