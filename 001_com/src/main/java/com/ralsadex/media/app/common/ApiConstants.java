/*
 * Process-wide static state for the app: the shared ApiClient, device, version and user details,
 * API names, action strings and status flags, all read and written directly. Two helpers are
 * attached. readChannelFromApk reads a channel tag from an entry name inside the installed APK,
 * and isMobileNetwork tells whether the current connection is something other than wifi.
 */
package com.ralsadex.media.app.common;

import android.content.Context;

import com.ralsadex.media.app.device.ApiClient;
import com.ralsadex.media.app.entity.UpgradeInfo;
import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.util.NetworkUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApiConstants {

    public static ApiClient apiClient = new ApiClient();
    public static String deviceId;

    public static String appVersion;
    public static String appChannel;
    public static UserInfo currentUser;
    public static UpgradeInfo netInfo;
    public static String loginDataKey = "loginData";
    public static final Map<String, Boolean> cacheMap = new HashMap<>();

    public static String weatherApiName = "getappweatherinfp";
    public static String trdInfoApiName = "logintrdinfo";
    public static String loginUpdateApiName = "loginupdate";
    public static String ku6LoginApiName = "loginku6login";
    public static String apkPlusApiName = "loadapkplus";

    public static boolean isInitialized = false;
    public static boolean isLoaded = false;
    /**
     * Boxed, so it stays null until it is assigned, unlike the primitive flags, which start false.
     */
    public static Boolean isVip;

    /** 头像上传地址，登录应答的 fileuploadurl */
    public static String fileUploadUrl;
    public static boolean needLogin = true;
    /** 帐号在其它设备登录 */
    public static boolean kickedOffline = false;
    /** 插件正在下载 */
    public static boolean isDownloading = false;
    /** 移动网络播放的提示只显示一次 */
    public static boolean mobileWarningShown = false;
    public static final String ACTION_UPGRADE_CHECK = "upgradecheck";
    public static final String ACTION_CANCEL = "cancel";

    /**
     * Opens the APK at sourceDir and takes the first entry whose name starts with "META-INF/" plus
     * prefix. It returns the text after the first underscore: "META-INF/ch_a_b" splits into
     * "META-INF/ch", "a", "b" and yields "a_b". If no entry matches, or the name has no
     * underscore, the result is "".
     */
    public static String readChannelFromApk(Context context, String prefix) {
        String channel = "";
        ZipFile zipfile = null;
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefixName = "META-INF/" + prefix;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                if (entryName.startsWith(prefixName)) {
                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String[] split = channel.split("_");
        if (split == null || split.length < 2) {
            return "";
        }
        channel = channel.substring(split[0].length() + 1);
        return channel;
    }

    /**
     * Returns true only when a network is available and its type is not "wifi". With no network it
     * returns false.
     */
    public static boolean isMobileNetwork(Context context) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            String type = "W";
            if (NetworkUtil.getNetworkType(context).equals("wifi")) {
                type = "W";
            } else {
                type = "G";
            }
            if (type != null && type.equals("G")) {
                return true;
            }
        }

        return false;
    }
}
