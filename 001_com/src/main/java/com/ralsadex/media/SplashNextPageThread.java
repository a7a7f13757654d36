/*
 * After a 1600 ms pause on its own thread, it opens UserGuideActivity when the splash activity's
 * needsUpgrade is set, or MainActivity otherwise. It then finishes the splash activity.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

class SplashNextPageThread extends Thread {


    final SplashActivity activity;

    SplashNextPageThread(SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        System.out.println("end----------------------------------------");
        SystemClock.sleep(1600);
        if (this.activity.needsUpgrade) {
            this.activity.startActivity(new Intent(this.activity, UserGuideActivity.class));
        } else {
            this.activity.launchActivity(MainActivity.class);
        }
        Log.d("xxx", "gotoNextActivity===" + this);
        // finish comes after the next screen is started, so the splash screen stays until the
        // switch.
        this.activity.finish();
    }
}
