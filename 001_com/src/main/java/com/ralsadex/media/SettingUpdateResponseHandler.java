/*
 * Handles the update-check reply for SettingActivity. When the parsed result carries an
 * UpgradeInfo, the update state is reset and ZQJSerivce is started with that info. Every other
 * outcome shows a message through showMessageAndReset.
 */
package com.ralsadex.media;

import android.content.Intent;

import com.ralsadex.media.app.entity.UpgradeInfo;
import com.ralsadex.media.app.common.AppSettings;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.server.ZQJSerivce;

import java.io.InputStream;

class SettingUpdateResponseHandler implements HttpResponseListener {
   final SettingActivity settingActivity;

   SettingUpdateResponseHandler(SettingActivity settingActivity) {
      this.settingActivity = settingActivity;
   }

   @Override
   public void onSuccess(InputStream in) {
      Object[] result = ResponseParser.parseUpgradeResult(in);
      // A null result and a missing UpgradeInfo at index 3 both count as already up to date.
      if(result != null) {
         UpgradeInfo info = (UpgradeInfo)result[3];
         if(info != null) {
            this.settingActivity.resetUpdateState();
            Intent intent = new Intent();
            intent.setClass(this.settingActivity, ZQJSerivce.class);
            // The service receives the action AppSettings.loginUpdateKey and the info under the
            // APPINFO extra.
            intent.setAction(AppSettings.loginUpdateKey);
            intent.putExtra("APPINFO", info);
            this.settingActivity.startService(intent);
         } else {
            this.settingActivity.showMessageAndReset("当前已是最新版本");
         }
      } else {
         this.settingActivity.showMessageAndReset("当前已是最新版本");
      }

   }

   @Override
   public void onNetworkError() {
      this.settingActivity.showMessageAndReset("检测更新失败，请检查您的网络状态");
   }

   @Override
   public void onError() {
      this.settingActivity.showMessageAndReset("检测更新失败");
   }
}
