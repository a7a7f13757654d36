package com.ralsadex.media;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

/**
 * Keeps the splash screen for 1600 ms, then opens the guide when needsUpgrade is set and the main
 * screen otherwise, and finishes the splash.
 */
class SplashNextActivityThread extends Thread {
   final SplashActivity splashActivity;

   SplashNextActivityThread(SplashActivity splashActivity) {
      this.splashActivity = splashActivity;
   }

   @Override
   public void run() {
      System.out.println("end----------------------------------------");
      SystemClock.sleep(1600L);
      if(this.splashActivity.needsUpgrade) {
         this.splashActivity.startActivity(new Intent(this.splashActivity, UserGuideActivity.class));
      } else {
         this.splashActivity.launchActivity(MainActivity.class);
      }

      Log.d("xxx", "gotoNextActivity===" + this);
      this.splashActivity.finish();
   }
}
