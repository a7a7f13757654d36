/*
 * Runs on the UI thread after SettingCacheSizeTask and shows its cacheSize value, as a decimal
 * string, in cacheSizeText.
 */
package com.ralsadex.media;

class SettingCacheSizeUpdater implements Runnable {
   final SettingCacheSizeTask task;

   SettingCacheSizeUpdater(SettingCacheSizeTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      this.task.settingActivity.cacheSizeText.setText((new StringBuilder(String.valueOf(this.task.settingActivity.cacheSize))).toString());
   }
}
