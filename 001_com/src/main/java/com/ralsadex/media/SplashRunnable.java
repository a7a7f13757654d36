/*
 * When run, calls the splash activity's checkApkFiles on whatever thread runs it.
 */
package com.ralsadex.media;

class SplashRunnable implements Runnable {
    final SplashActivity activity;

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.checkApkFiles();
    }
}
