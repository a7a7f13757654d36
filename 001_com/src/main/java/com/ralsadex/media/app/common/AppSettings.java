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

public class AppSettings {

    /**
     * Finds the first APK entry whose name starts with META-INF/ plus the key, and returns the
     * text after its first underscore. Returns an empty string if no entry matches, the APK can't
     * be read, or the name has no underscore.
     */
    public static String getChannelFromApk(Context context, String channelKey) {
        String channel = "";

        ZipFile zipFile = null;
        try {
            String apkPath = context.getApplicationInfo().sourceDir;
            channelKey = "META-INF/" + channelKey;
            zipFile = new ZipFile(apkPath);
            Enumeration<?> emu = zipFile.entries();
            String jarName = "";
            while (emu.hasMoreElements()) {
                jarName = ((ZipEntry) emu.nextElement()).getName();
                if (jarName.startsWith(channelKey)) {
                    channel = jarName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 根据约定的分隔符_，截取channel
        String[] data = channel.split("_");
        if (data != null && data.length >= 2) {
            // Example: the entry "META-INF/channel_abc" splits to ["META-INF/channel", "abc"], so
            // startLen is 17 and the result is "abc". Any later underscores are kept, so "x_b_c"
            // gives "b_c".
            final int startLen = data[0].length() + 1;
            channel = channel.substring(startLen);
        } else {
            channel = "";
        }

        return channel;
    }

    /**
     * True only when a connection exists and its type is anything other than "wifi". With no
     * connection it returns false.
     */
    public static boolean isMobileNetwork(Context context) {
        boolean flag = false;
        if (NetworkUtil.isNetworkAvailable(context)) {
            String netType = NetworkUtil.getNetworkType(context);
            if (netType.equals("wifi")) {
                netType = "W";
            } else {
                netType = "G";
            }
            if (netType != null && netType.equals("G")) {
                flag = true;
            }
        }
        return flag;
    }
    public static String channelName;
    public static String sourceName;

    public static UserInfo serverConfig;
    public static ApiClient helper = new ApiClient();
    public static UpgradeInfo helper2;

    public static final Map<String, Boolean> loginCache = new HashMap<String, Boolean>();
    public static String lastValue;

    public static String loginDataKey = "loginData";
    // 天气
    public static String weatherKey = "getappweatherinfp";
    // 第三方信息
    public static String trdInfoKey = "logintrdinfo";
    public static String loginUpdateKey = "loginupdate";

    public static String ku6LoginKey = "loginku6login";

    public static String apkPlusKey = "loadapkplus";

    public static boolean loginFlag = false;

    public static boolean pluginLoaded = false;
}
