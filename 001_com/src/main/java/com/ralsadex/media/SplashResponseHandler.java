package com.ralsadex.media;

import android.content.Intent;
import android.widget.Toast;

import com.ralsadex.media.app.base.PrefKeys;
import com.ralsadex.media.app.base.UserLoginResult;
import com.ralsadex.media.app.common.AppSettings;
import com.ralsadex.media.app.common.DisplayUtils;
import com.ralsadex.media.app.net.ResponseCallback;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.util.PrefsUtil;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

/**
 * Handles the startup config and login reply on the splash screen.
 */
class SplashResponseHandler implements ResponseCallback {
   final SplashActivity splashActivity;

   SplashResponseHandler(SplashActivity splashActivity) {
      this.splashActivity = splashActivity;
   }

   @Override
   public void onStream(InputStream in) {
      UserLoginResult result = ResponseParser.parseConfig(in);
      LogUtil.debug("TAG", "用户协议：" + result.userAgreementUrl);
      MyApplication.getInstance().setUserAgreementUrl(result.userAgreementUrl);
      if(result.loginResult != null && result.loginResult.equals("OK")) {
         if(this.splashActivity.needSyncAlarm) {
            DisplayUtils.setSyncAlarm(this.splashActivity, true);
         }

         // Types 1 and 2 both mark the user logged in and enter home. Type 0 is anonymous: it
         // stores PrefKeys.userId and continues startup instead. Any other value does nothing
         // here.
         if(AppSettings.helper.loginType == 1) {
            MyApplication.getInstance().loggedIn = true;
            this.splashActivity.onLoginSuccess();
            this.splashActivity.enterHome();
         } else if(AppSettings.helper.loginType == 0) {
            this.splashActivity.userType = "ANONYMOUS";
            PrefsUtil.putString(this.splashActivity, "is_complete_user_id", PrefKeys.userId);
            this.splashActivity.continueStartup();
         } else if(AppSettings.helper.loginType == 2) {
            MyApplication.getInstance().loggedIn = true;
            this.splashActivity.onLoginSuccess();
            this.splashActivity.enterHome();
         }

         // Upgrade info is kept only on the plain "OK" path.
         if(result.upgradeInfo != null) {
            AppSettings.upgradeInfo = result.upgradeInfo;
         }
      } else if(result.loginResult != null && result.loginResult.contains("ERROR")) {
         Toast.makeText(this.splashActivity, result.loginResultText, 0).show();
      } else if(result.loginResult != null && result.loginResult.equals("OK-00001")) {
         // Stores fileUpdateUrl as channelName and marks the user logged in, without navigating
         // anywhere.
         AppSettings.channelName = result.fileUpdateUrl;
         MyApplication.getInstance().loggedIn = true;
      }

   }

   @Override
   public void onConnectError() {
      // With a userId of a single space, a long toast is shown (1 is LENGTH_LONG) and a thread
      // finishes the screen 1600 ms later. Any other id moves on to the guide or main screen.
      if(PrefKeys.userId != null && PrefKeys.userId.equals(" ")) {
         Toast.makeText(this.splashActivity, "当前网络状况不好，请重新进入。", 1).show();
         (new SplashRetryExitThread(this)).start();
      } else {
         if(this.splashActivity.showGuide) {
            this.splashActivity.startActivity(new Intent(this.splashActivity, UserGuideActivity.class));
         } else {
            this.splashActivity.openActivity(MainActivity.class);
         }

         this.splashActivity.finish();
      }

   }

   @Override
   public void onRequestError() {
      // Same handling as onConnectError, but it uses SplashFailExitThread.
      if(PrefKeys.userId != null && PrefKeys.userId.equals(" ")) {
         Toast.makeText(this.splashActivity, "当前网络状况不好，请重新进入。", 1).show();
         (new SplashFailExitThread(this)).start();
      } else {
         if(this.splashActivity.showGuide) {
            this.splashActivity.startActivity(new Intent(this.splashActivity, UserGuideActivity.class));
         } else {
            this.splashActivity.openActivity(MainActivity.class);
         }

         this.splashActivity.finish();
      }

   }
}
