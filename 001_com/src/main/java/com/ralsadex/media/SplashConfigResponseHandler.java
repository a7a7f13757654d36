package com.ralsadex.media;

import com.ralsadex.media.app.base.UserInfo;
import com.ralsadex.media.app.common.AppSettings;
import com.ralsadex.media.app.net.ResponseCallback;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

/**
 * Loads the server config during startup.
 */
class SplashConfigResponseHandler implements ResponseCallback {
   final SplashActivity splashActivity;

   SplashConfigResponseHandler(SplashActivity splashActivity) {
      this.splashActivity = splashActivity;
   }

   @Override
   public void onStream(InputStream in) {
      Object[] result = ResponseParser.parseUserInfoResult(in);
      String responseType = (String)result[1];
      String errorMsg = (String)result[2];
      // serverConfig is replaced only on "OK". Startup continues for any type, so other replies
      // keep the previous value.
      if(responseType != null && "OK".equals(responseType)) {
         AppSettings.serverConfig = (UserInfo)result[3];
      }

      this.splashActivity.continueStartup();
   }

   /**
    * Network failures do not continue startup; the splash screen closes after a delay.
    */
   @Override
   public void onConnectError() {
      (new SplashConfigRetryExitThread(this)).start();
   }

   @Override
   public void onRequestError() {
      (new SplashConfigFailExitThread(this)).start();
   }
}
