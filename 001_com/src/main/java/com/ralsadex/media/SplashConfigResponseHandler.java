/*
 * Handles the user-info reply during startup. An OK reply stores the parsed UserInfo in
 * AppSettings.serverConfig, and startup continues through runBackgroundLoad whatever the reply
 * type. Failures start a thread that closes the splash after 1600 ms.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.common.AppSettings;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class SplashConfigResponseHandler implements HttpResponseListener {
   final SplashActivity splashActivity;

   SplashConfigResponseHandler(SplashActivity splashActivity) {
      this.splashActivity = splashActivity;
   }

   @Override
   public void onSuccess(InputStream in) {
      Object[] result = ResponseParser.parseUserInfoResult(in);
      String responseType = (String)result[1];
      String errorMsg = (String)result[2];
      if(responseType != null && "OK".equals(responseType)) {
         AppSettings.serverConfig = (UserInfo)result[3];
      }

      // This runs for non-OK replies too, and serverConfig then keeps its earlier value.
      this.splashActivity.runBackgroundLoad();
   }

   @Override
   public void onNetworkError() {
      (new SplashConfigRetryExitThread(this)).start();
   }

   @Override
   public void onError() {
      (new SplashConfigFailExitThread(this)).start();
   }
}
