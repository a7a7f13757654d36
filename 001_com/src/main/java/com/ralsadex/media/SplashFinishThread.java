/*
 * Sleeps 1600 ms on its own thread, then finishes the splash activity reached through the
 * SplashConfigCallback it holds.
 */
package com.ralsadex.media;

import android.os.SystemClock;

class SplashFinishThread extends Thread {
    final SplashConfigCallback activity;

    SplashFinishThread(SplashConfigCallback activity) {
        this.activity = activity;
    }

    public void run() {
        SystemClock.sleep(1600);
        this.activity.activity.finish();
    }
}
