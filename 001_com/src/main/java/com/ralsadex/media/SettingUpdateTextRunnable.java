/*
 * Writes the activity's cacheSize as decimal text into cacheSizeText. SettingCheckUpdateTask posts
 * this runnable to the UI thread after measuring.
 */
package com.ralsadex.media;

class SettingUpdateTextRunnable implements Runnable {
    final SettingCheckUpdateTask task;

    SettingUpdateTextRunnable(SettingCheckUpdateTask task) {
        this.task = task;
    }

    public void run() {
        this.task.activity.cacheSizeText.setText(new StringBuilder(String.valueOf(this.task.activity.cacheSize)).toString());
    }
}
