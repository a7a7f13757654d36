/*
 * Runs on its own thread, sleeps 1600 ms, then finishes the splash activity held by
 * SplashConfigResponseHandler. It is started from that handler's onError.
 */
package com.ralsadex.media;

import android.os.SystemClock;

class SplashConfigFailExitThread extends Thread {
   final SplashConfigResponseHandler responseHandler;

   SplashConfigFailExitThread(SplashConfigResponseHandler responseHandler) {
      this.responseHandler = responseHandler;
   }

   @Override
   public void run() {
      SystemClock.sleep(1600L);
      this.responseHandler.splashActivity.finish();
   }
}
