/*
 * Handles the app-config reply that starts the app. An OK reply sets the sync alarm when
 * isOpenLoop is set, then branches on AppSettings.helper.loginType. Types 1 and 2 save the user
 * data and fetch user info, 0 stores the user id as anonymous and goes straight to
 * runBackgroundLoad, and other values do nothing further. On failure, a user id of a single space
 * shows a toast and closes the splash after 1600 ms, while any other id moves on to the guide or
 * main screen at once.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.widget.Toast;

import com.ralsadex.media.app.base.PrefKeys;
import com.ralsadex.media.app.entity.AppConfig;
import com.ralsadex.media.app.common.AppSettings;
import com.ralsadex.media.app.common.DisplayUtils;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.util.PrefUtil;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class SplashResponseHandler implements HttpResponseListener {
   final SplashActivity splashActivity;

   SplashResponseHandler(SplashActivity splashActivity) {
      this.splashActivity = splashActivity;
   }

   @Override
   public void onSuccess(InputStream in) {
      // parseAppConfig must return an object here. The agreement URL is stored before the result
      // is read, so error replies set it too.
      AppConfig result = ResponseParser.parseAppConfig(in);
      LogUtil.log("TAG", "用户协议：" + result.userAgreementUrl);
      MyApplication.getInstance().setAnchor(result.userAgreementUrl);
      if(result.result != null && result.result.equals("OK")) {
         if(this.splashActivity.isOpenLoop) {
            DisplayUtils.setSyncAlarm(this.splashActivity, true);
         }

         if(AppSettings.helper.loginType == 1) {
            MyApplication.getInstance().debugMode = true;
            this.splashActivity.saveUserData();
            this.splashActivity.fetchUserInfo();
         } else if(AppSettings.helper.loginType == 0) {
            this.splashActivity.userType = "ANONYMOUS";
            PrefUtil.saveString(this.splashActivity, "is_complete_user_id", PrefKeys.userId);
            this.splashActivity.runBackgroundLoad();
         } else if(AppSettings.helper.loginType == 2) {
            MyApplication.getInstance().debugMode = true;
            this.splashActivity.saveUserData();
            this.splashActivity.fetchUserInfo();
         }

         // helper2 is overwritten only when the reply carries upgrade info; otherwise the earlier
         // value stays.
         if(result.upgradeInfo != null) {
            AppSettings.helper2 = result.upgradeInfo;
         }
      } else if(result.result != null && result.result.contains("ERROR")) {
         Toast.makeText(this.splashActivity, result.resultMsg, Toast.LENGTH_SHORT).show();
      } else if(result.result != null && result.result.equals("OK-00001")) {
         // Stores fileUploadUrl as channelName and marks the user logged in, without navigating
         // anywhere.
         AppSettings.channelName = result.fileUploadUrl;
         MyApplication.getInstance().debugMode = true;
      }

   }

   @Override
   public void onNetworkError() {
      // Only a user id of exactly one space ends the app here. Any other id, including null,
      // continues to the next screen.
      if(PrefKeys.userId != null && PrefKeys.userId.equals(" ")) {
         Toast.makeText(this.splashActivity, "当前网络状况不好，请重新进入。", Toast.LENGTH_LONG).show();
         (new SplashRetryExitThread(this)).start();
      } else {
         if(this.splashActivity.needsUpgrade) {
            this.splashActivity.startActivity(new Intent(this.splashActivity, UserGuideActivity.class));
         } else {
            this.splashActivity.launchActivity(MainActivity.class);
         }

         this.splashActivity.finish();
      }

   }

   @Override
   public void onError() {
      // Same handling as onNetworkError, but it uses SplashFailExitThread.
      if(PrefKeys.userId != null && PrefKeys.userId.equals(" ")) {
         Toast.makeText(this.splashActivity, "当前网络状况不好，请重新进入。", Toast.LENGTH_LONG).show();
         (new SplashFailExitThread(this)).start();
      } else {
         if(this.splashActivity.needsUpgrade) {
            this.splashActivity.startActivity(new Intent(this.splashActivity, UserGuideActivity.class));
         } else {
            this.splashActivity.launchActivity(MainActivity.class);
         }

         this.splashActivity.finish();
      }

   }
}
