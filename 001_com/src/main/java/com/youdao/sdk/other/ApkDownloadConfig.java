/*
 * Declares the settings an APK download flow reads: a title and icon, dialog button texts, start
 * and failure tips, and paths for finished and temporary download files.
 */
package com.youdao.sdk.other;

public interface ApkDownloadConfig {
    String getCancelText();
    String getApkDownloadPath();
    String getApkFilePath(String filename);
    String getApkTempPath(String filename);
    String getTitle();
    int getIconResId();
    String getFailNotWiFiTips();
    String getFailTips();
    String getOkText();
    boolean isConfirmDialogEnabled();

    String getNetworkOutTip();

    String getStartTips();
}
