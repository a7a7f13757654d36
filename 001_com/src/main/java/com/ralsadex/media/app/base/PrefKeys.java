/*
 * Collects device, network, app and user identifiers into static fields and turns them into the
 * request XML sent with protocol calls. init fills most fields from Android system services, the
 * APK channel, the package manager and AreaRegistry. It also stores the context that the user-id
 * helpers later pass to PrefUtil, so init should run before saveUserId or getUserId.
 * buildRequestXml reads the fields and re-runs loadUserId when the uid is blank. It re-runs init
 * on the application context when imei is blank, then appends the cell and GPS blocks. Most
 * unknown values are held as a single space, so most blank checks compare against a space rather
 * than the empty string.
 */
package com.ralsadex.media.app.base;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ralsadex.media.MyApplication;
import com.ralsadex.media.app.common.AppSettings;
import com.ralsadex.media.app.util.AreaRegistry;
import com.ralsadex.media.app.util.SessionUtil;
import com.ralsadex.media.app.util.NetworkUtil;
import com.ralsadex.media.app.util.PrefUtil;
import com.ralsadex.media.app.util.StringUtil;

/**
 * 保存全局共享基础属性
 */
public class PrefKeys {

    /**
     * Each field starts as a single space so it can be concatenated into XML before init has run.
     */
    public static String appLabel = " ";
    public static String packageName = " ";
    public static String appId = " ";
    public static String channelId = " ";
    public static String macAddress = " ";
    public static String appVersion = " ";


    /**
     * Stays "1" until init replaces it with the value from AreaRegistry.
     */
    public static String versionCode = "1";
    public static String userId = " ";


    public static String imei = " ";
    public static String imsi = " ";
    public static String phoneNumber = " ";
    public static String model = " ";
    public static String deviceSerial = " ";
    public static String connectionType = " ";
    public static String operatorName = " ";
    public static String networkTypeName = " ";
    public static String sysVersion = " ";
    public static String screenSize = " ";
    public static String platform = "A";
    /**
     * These stay 0 when the display metrics cannot be read, so the fallback screen text is then
     * "0*0".
     */
    public static int screenHeight = 0;
    public static int screenWidth = 0;

    public static String cellId = " ";
    public static String locationAreaCode = " ";
    public static String mobileCountryCode = " ";
    public static String mobileNetworkCode = " ";

    /**
     * Written into the gps block; a null or empty value goes out as a single space.
     */
    public static String longitude = " ";
    public static String latitude = " ";
    public static String cityName = " ";
    public static String districtName = " ";
	/**
	 * Set by init and passed to PrefUtil by getUserId and saveUserId, which therefore rely on init
	 * having run first.
	 */
	private static Context appContext;

    /**
     * 初始化设备与应用信息
     *
     * @param context
     */
    public static void init(Context context) {
        // Stored before loadUserId runs a few steps later, because that call reads the saved uid
        // through this context.
        appContext = context;
        // An exception anywhere in this block, such as a SecurityException from a telephony call,
        // skips the remaining telephony steps and leaves those fields at their earlier values. The
        // steps after the catch still run.
        try {
            appLabel = " ";
            packageName = context.getPackageName();

            appId = " ";
            channelId = AppSettings.getChannelFromApk(context, "channelKey");

            // A null or empty channel falls back to "1".
            if (channelId == null || channelId.equals("")) {
                channelId = "1";
            }


            loadUserId();
            TelephonyManager manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);


            // Null identifiers become the single-space placeholder; the phone number also maps an
            // empty string to it.
            imei = manager.getDeviceId() == null ? " "
                    : manager.getDeviceId();
            imsi = manager.getSubscriberId() == null ? " "
                    : manager.getSubscriberId();
            phoneNumber = ((manager.getLine1Number() != null) && (!manager
                    .getLine1Number().equals("")))
                    ? manager.getLine1Number()
                    : " ";
            operatorName = manager.getNetworkOperatorName() == null ? " "
                    : manager.getNetworkOperatorName();
            networkTypeName = toNetworkName(manager.getNetworkType());

            // 基站位置未读取，基站信息保持为空
            GsmCellLocation cell = null;
            if (cell == null) {
                cellId = " ";
                locationAreaCode = " ";
            } else {
                cellId = cell.getCid() == -1 ? " "
                        : String.valueOf(cell.getCid());
                locationAreaCode = cell.getLac() == -1 ? " "
                        : String.valueOf(cell.getLac());
            }
            String operator = String.valueOf(manager.getNetworkOperator());
            if (operator == null || operator.trim().equals("")) {
                mobileCountryCode = " ";
                mobileNetworkCode = " ";
            } else {
                // A non-blank operator is split after three characters, for example "46000" gives
                // country "460" and network "00". A shorter value throws and is caught below.
                mobileCountryCode = operator.substring(0, 3);
                mobileNetworkCode = operator.substring(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These steps run even when the telephony block above failed part way.
        model = Build.MODEL;
        // "W" only when NetworkUtil reports "wifi"; any other result, including no connection,
        // gives "G".
        connectionType = NetworkUtil.getNetworkType(context).equals("wifi") ? "W"
                : "G";
        sysVersion = Build.VERSION.RELEASE;
        try {
            // The cast needs an Activity. When init is called with the application context, as
            // buildRequestXml does, the cast throws and the catch keeps the earlier dimensions.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(dm);

            screenHeight = dm.heightPixels;
            screenWidth = dm.widthPixels;
            screenSize = dm.widthPixels + "*" + dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            screenSize = screenWidth + "*" + screenHeight;
        }

        try {
            appVersion = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        SessionUtil.locate(context);
        macAddress = getWifiMac(context);
        versionCode = AreaRegistry.getVersionCode(context);

        // The final appVersion comes from AreaRegistry and replaces the package-manager value read
        // above.
        appVersion = AreaRegistry.getVersionName(context);

    }

    /**
     * Persists the uid under user_id only when it is non-null and not the single-space
     * placeholder, so a blank result never overwrites a stored value.
     */
    public static void saveUserId(String useId) {
        // Prints a debug line with the uid to standard error.
        System.err.println("=====\u6dc7\u6fc6\u74e8\u9352\u768ap\u6d93\ue160\u6b91uid:" + useId);
        if (useId != null && !useId.equals(" ")) {
            PrefUtil.saveString(appContext, "user_id", useId);
        }
    }

    /**
     * Returns the stored uid, or a single space when none is stored. Preferences are read twice:
     * once for the debug print and once for the result.
     */
    public static String getUserId() {
        System.err.println("=====\u8930\u64b3\u58a0\u6dc7\u6fc6\u74e8\u9428\u5248id:" + PrefUtil.getString(appContext, "user_id", " "));
        return PrefUtil.getString(appContext, "user_id", " ");
    }


    /**
     * 构建请求Xml
     */
    public static String buildRequestXml(String version, String acction) {
        StringBuffer sb = new StringBuffer();
        sb.append("<atom>");
        sb.append("<sequenceid>" + version + "</sequenceid>");
        sb.append("<version>" + appVersion + "</version>");
        sb.append("<pkg>" + packageName + "</pkg>");
        sb.append("<vcode>" + versionCode + "</vcode>");
        // A blank uid is reloaded from preferences before it is written.
        if (userId == null || userId.equals(" ")) {
            loadUserId();
        }
        sb.append("<uid>" + userId + "</uid>");
        // A blank imei is taken to mean init has not run, so init runs here on the application
        // context. That re-reads every device field, and its screen step falls to the catch
        // because the context is not an Activity.
        if (imei == null || imei.equals(" ")) {
            init(MyApplication.getInstance().getApplicationContext());
        }
        sb.append("<imei>" + imei + "</imei>");
        sb.append("<imsi>" + imsi + "</imsi>");
        sb.append("<phone>" + phoneNumber + "</phone>");
        sb.append("<ua>" + model + "</ua>");
        sb.append("<platform>" + platform + "</platform>");
        sb.append("<channelid>" + channelId + "</channelid>");
        sb.append("<smsce>" + connectionType + "</smsce>");
        // A null trimToNull result is written as a single space.
        if (StringUtil.trimToNull(operatorName) == null) {
            sb.append("<serid>" + " " + "</serid>");
        } else {
            sb.append("<serid>" + StringUtil.trimToNull(operatorName) + "</serid>");
        }
        sb.append("<mac>" + macAddress + "</mac>");
        sb.append("<sysvs>" + sysVersion + "</sysvs>");
        sb.append("<screen>" + screenSize + "</screen>");
        sb.append(buildCellXml());
        sb.append(buildGpsXml());
        sb.append("<act>" + acction + "</act>");
        sb.append("</atom>");
        return sb.toString();
    }

    /**
     * 构建Cell
     *
     * @return String
     */
    private static String buildCellXml() {
        // Only the network code gets a null check; a null network code is written as a space, the
        // other cell fields as they are.
        StringBuffer sb = new StringBuffer();
        sb.append("<cell>");
        sb.append("<cellid>" + cellId + "</cellid>");
        sb.append("<lacode>" + locationAreaCode + "</lacode>");
        sb.append("<mcode>" + mobileCountryCode + "</mcode>");
        if (mobileNetworkCode == null) {
            sb.append("<ncode>" + " " + "</ncode>");
        } else {
            sb.append("<ncode>" + mobileNetworkCode + "</ncode>");
        }

        sb.append("</cell>");
        return sb.toString();
    }

    /**
     * 构建GPS
     *
     * @return String
     */
    private static String buildGpsXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<gps>");
        // Null or empty coordinates are written as a single space, matching the placeholder used
        // elsewhere.
        if (!"".equals(longitude) && longitude != null) {
            sb.append("<lng>" + longitude + "</lng>");
        } else {
            sb.append("<lng>" + " " + "</lng>");
        }
        if (!"".equals(latitude) && latitude != null) {
            sb.append("<lat>" + latitude + "</lat>");
        } else {
            sb.append("<lat>" + " " + "</lat>");
        }
        sb.append("</gps>");
        return sb.toString();
    }


    /**
     * 获取mac
     */
    public static String getWifiMac(Context mContext) {
        // Returns the connected interface's MAC with the colons removed. Twelve zeros are returned
        // when there is no WifiManager, no connection info, an empty address, or an exception.
        String mac = "000000000000";
        try {
            WifiManager mWifi = (WifiManager) mContext
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo mWifiInfo = null;
            if (mWifi == null) {
                mWifiInfo = null;
            } else {
                mWifiInfo = mWifi.getConnectionInfo();
            }
            if (mWifiInfo != null) {
                if (!TextUtils.isEmpty(mWifiInfo.getMacAddress())) {
                    mac = mWifiInfo.getMacAddress().replace(":", "");
                }
            } else {
                mac = "000000000000";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * Maps codes 1 to 7 to the short names listed; 0 and any other code give a single space.
     */
    private static String toNetworkName(int nType) {
        // 手机网络类型
        String typeName = " ";
        switch (nType) {
            case 0:
                typeName = " ";
                break;
            case 1:
                typeName = "GPRS";
                break;
            case 2:
                typeName = "EDGE";
                break;
            case 3:
                typeName = "UMTS";
                break;
            case 4:
                typeName = "CDMA";
                break;
            case 5:
                typeName = "EVDO_0";
                break;
            case 6:
                typeName = "EVDO_A";
                break;
            case 7:
                typeName = "1xRTT";
                break;
            default:
                typeName = " ";
                break;
        }

        return typeName;

    }

    /**
     * Falls back to login data when no uid is stored. The saved login flag picks which preference
     * key supplies the uid, and in the flagged case a token is also copied into
     * AppSettings.sourceName. The result is then passed to saveUserId, which skips it if still
     * blank.
     */
    private static void loadUserId() {
        userId = getUserId();
        if (userId == null || userId.equals(" ")) {//本地没有uid时从登录信息中读取
            // The saved flag is also written into debugMode on the application instance, so this
            // call changes that shared state.
            MyApplication.getInstance().debugMode = PrefUtil.getBoolean(MyApplication.getInstance().getApplicationContext(), "is_complete_user_login_flag", false);
            if (!MyApplication.getInstance().debugMode) {
                userId = PrefUtil.getString(MyApplication.getInstance().getApplicationContext(), "is_complete_user_id", " ");
            } else {
                userId = PrefUtil.getString(MyApplication.getInstance().getApplicationContext(), "is_complete_user_id_login", " ");
                AppSettings.sourceName = PrefUtil.getString(MyApplication.getInstance().getApplicationContext(), "is_complete_user_login_token", " ");
            }
            saveUserId(userId);
        }
    }


}
