/*
 * Measures the cache folder at StorageUtil.getCacheDirPath() into settingActivity.cacheSize, then
 * posts SettingCacheSizeUpdater through runOnUiThread so the view changes on the UI thread.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.util.StorageUtil;

import java.io.File;

class SettingCacheSizeTask implements Runnable {
   final SettingActivity settingActivity;

   SettingCacheSizeTask(SettingActivity settingActivity) {
      this.settingActivity = settingActivity;
   }

   @Override
   public void run() {
      File cacheDir = new File(StorageUtil.getCacheDirPath());
      this.settingActivity.cacheSize = StorageUtil.getFolderSize(cacheDir);
      this.settingActivity.runOnUiThread(new SettingCacheSizeUpdater(this));
   }
}
