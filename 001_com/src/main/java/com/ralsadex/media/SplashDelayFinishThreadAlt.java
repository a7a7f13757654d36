/*
 * Sleeps 1600 ms on its own thread, then finishes the splash activity reached through the
 * SplashLicenseCallback it holds.
 */
package com.ralsadex.media;

import android.os.SystemClock;

class SplashDelayFinishThreadAlt extends Thread {
    final SplashLicenseCallback activity;

    SplashDelayFinishThreadAlt(SplashLicenseCallback activity) {
        this.activity = activity;
    }

    public void run() {
        SystemClock.sleep(1600);
        this.activity.activity.finish();
    }
}
