/*
 * Gathers device, SIM, network, screen, package and channel details into public static fields,
 * then serialises them into one atom XML element. initialize must run first with a Context, and
 * screen size is read only when that Context is an Activity. buildAtomXml reads the fields in a
 * fixed tag order, re-running initialize with the application context while imei is still blank,
 * and appends the cell and gps sub-elements built by buildCellXml and buildGpsXml. Each gathering
 * step prints and swallows its own exceptions, so a failing step leaves the values that were set
 * before it.
 */
package com.ralsadex.media.app.device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ralsadex.media.MyApplication;
import com.ralsadex.media.app.util.NetworkUtil;
import com.ralsadex.media.app.util.StringUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceInfoLegacy {

	public static int screenWidth;

	public static int screenHeight;

	/**
	 * Text fields start as a single space, which is also what initialize writes when a source
	 * returns null; buildAtomXml tests imei against this blank.
	 */
	public static String appLabel = " ";

	public static String packageName = " ";

	public static String extraInfo = " ";

	public static String channelId = " ";

	public static String macAddress = " ";

	public static String versionName = " ";

	/**
	 * Stays "1" only until initialize replaces it with getVersionCode, which yields "" if the
	 * package lookup fails.
	 */
	public static String versionCode = "1";

	public static String userId = " ";

	public static String imei = " ";

	public static String imsi = " ";

	public static String phoneNumber = " ";

	public static String deviceModel = " ";

	public static String extraValue = " ";

	public static String connectionType = " ";

	public static String operatorName = " ";

	public static String networkTypeName = " ";

	public static String osVersion = " ";

	public static String screenSize = " ";

	/**
	 * Sent as the platform tag; no method here changes it.
	 */
	public static String platform = "A";

	public static String cellId = " ";

	public static String locationAreaCode = " ";

	public static String mobileCountryCode = " ";

	public static String mobileNetworkCode = " ";

	public static String longitude = " ";

	public static String latitude = " ";

	public static String gpsExtra = " ";

	public static String reservedFlag = " ";

	private static Context appContext;

	public static void initialize(Context context) {
		appContext = context;
		try {
			appLabel = " ";
			packageName = context.getPackageName();
			extraInfo = " ";
			// The channel comes from a META-INF entry name in the installed APK; a missing or
			// empty result falls back to "1".
			channelId = readChannelFromApk(context, "channelKey");
			if (channelId == null || channelId.equals("")) {
				channelId = "1";
			}

			// If any call in this block throws, the catch skips every later assignment in the
			// block, but model, connection type, screen, version and MAC are still filled in
			// below.
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = telephonyManager.getDeviceId() == null ? " " : telephonyManager.getDeviceId();
			imsi = telephonyManager.getSubscriberId() == null ? " " : telephonyManager.getSubscriberId();
			// An empty line number is treated like null and stored as the blank " ".
			phoneNumber = telephonyManager.getLine1Number() == null || telephonyManager.getLine1Number().equals("") ? " " : telephonyManager.getLine1Number();

			operatorName = telephonyManager.getNetworkOperatorName() == null ? " " : telephonyManager.getNetworkOperatorName();
			networkTypeName = getNetworkTypeName(telephonyManager.getNetworkType());

			// No cell location is ever obtained, so cell id and area code stay blank
			GsmCellLocation gsmCellLocation = null;
			if (gsmCellLocation == null) {
				cellId = " ";
				locationAreaCode = " ";
			} else {
				cellId = gsmCellLocation.getCid() == -1 ? " " : String.valueOf(gsmCellLocation.getCid());
				locationAreaCode = gsmCellLocation.getLac() == -1 ? " " : String.valueOf(gsmCellLocation.getLac());
			}

			// Operator code is MCC (first three digits) followed by MNC
			String operator = String.valueOf(telephonyManager.getNetworkOperator());
			// For example, an operator string "31026" gives a country code of "310" and a network
			// code of "26"; a string shorter than three characters makes substring throw, which
			// the catch below absorbs.
			if (operator == null || operator.trim().equals("")) {
				mobileCountryCode = " ";
				mobileNetworkCode = " ";
			} else {
				mobileCountryCode = operator.substring(0, 3);
				mobileNetworkCode = operator.substring(3);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		deviceModel = Build.MODEL;
		// Any network type other than "wifi" reported by NetworkUtil is recorded as "G".
		connectionType = NetworkUtil.getNetworkType(context).equals("wifi") ? "W" : "G";
		osVersion = Build.VERSION.RELEASE;

		// The cast fails for a non-Activity context such as the application context, and the catch
		// then rebuilds screenSize from the previous width and height, giving "0*0" on a first
		// run.
		try {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			screenSize = dm.widthPixels + "*" + dm.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
			screenSize = screenWidth + "*" + screenHeight;
		}
		// This versionName is provisional; the call to getVersionName at the end of initialize
		// overwrites it.
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		macAddress = getMacAddress(context);

		versionCode = getVersionCode(context);
		versionName = getVersionName(context);
	}

	/**
	 * Values are appended without XML escaping, so any field containing markup characters goes
	 * into the output unchanged.
	 */
	public static String buildAtomXml(String sequenceId, String action) {
		StringBuffer xml = new StringBuffer();
		xml.append("<atom>");
		xml.append("<sequenceid>").append(sequenceId).append("</sequenceid>");
		xml.append("<version>").append(versionName).append("</version>");
		xml.append("<pkg>").append(packageName).append("</pkg>");
		xml.append("<vcode>").append(versionCode).append("</vcode>");
		xml.append("<uid>").append(userId).append("</uid>");
		// When the device id stays null, imei stays blank and initialize re-runs on every call;
		// since it gets the application context, the screen values are kept from the earlier run.
		if (imei == null || imei.equals(" ")) {
			initialize(MyApplication.getInstance().getApplicationContext());
		}
		xml.append("<imei>").append(imei).append("</imei>");
		xml.append("<imsi>").append(imsi).append("</imsi>");
		xml.append("<phone>").append(phoneNumber).append("</phone>");
		xml.append("<ua>").append(deviceModel).append("</ua>");
		xml.append("<platform>").append(platform).append("</platform>");
		xml.append("<channelid>").append(channelId).append("</channelid>");
		xml.append("<smsce>").append(connectionType).append("</smsce>");
		// The operator name is trimmed, and an empty or all-space name is sent as a single space.
		if (StringUtil.trimToNull(operatorName) == null) {
			xml.append("<serid>").append(" ").append("</serid>");
		} else
			xml.append("<serid>").append(StringUtil.trimToNull(operatorName)).append("</serid>");
		xml.append("<mac>").append(macAddress).append("</mac>");
		xml.append("<sysvs>").append(osVersion).append("</sysvs>");
		xml.append("<screen>").append(screenSize).append("</screen>");
		xml.append(buildCellXml());
		xml.append(buildGpsXml());
		xml.append("<act>").append(action).append("</act>");
		xml.append("</atom>");
		return xml.toString();
	}

	/**
	 * Because initialize never obtains a cell location, cellid and lacode carry the blank " "; a
	 * null network code is also written as " ".
	 */
	private static String buildCellXml() {
		StringBuffer xml = new StringBuffer();
		xml.append("<cell>");
		xml.append("<cellid>").append(cellId).append("</cellid>");
		xml.append("<lacode>").append(locationAreaCode).append("</lacode>");
		xml.append("<mcode>").append(mobileCountryCode).append("</mcode>");
		if (mobileNetworkCode == null) {
			xml.append("<ncode>").append(" ").append("</ncode>");
		} else
			xml.append("<ncode>").append(mobileNetworkCode).append("</ncode>");
		xml.append("</cell>");
		return xml.toString();
	}

	/**
	 * An empty or null coordinate is written as a single space; the default " " passes through
	 * unchanged.
	 */
	private static String buildGpsXml() {
		StringBuffer xml = new StringBuffer();
		xml.append("<gps>");
		if ("".equals(longitude) || longitude == null) {
			xml.append("<lng>").append(" ").append("</lng>");
		} else
			xml.append("<lng>").append(longitude).append("</lng>");
		if ("".equals(latitude) || latitude == null) {
			xml.append("<lat>").append(" ").append("</lat>");
		} else
			xml.append("<lat>").append(latitude).append("</lat>");
		xml.append("</gps>");
		return xml.toString();
	}

	/**
	 * For example, "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff"; twelve zeros are returned when
	 * there is no WifiManager or connection info, when the reported address is empty, or when a
	 * call throws.
	 */
	public static String getMacAddress(Context context) {
		String macAddressStr = "000000000000";
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = (wifiManager == null) ? null : wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				if (!TextUtils.isEmpty(wifiInfo.getMacAddress())) {
					macAddressStr = wifiInfo.getMacAddress().replace(":", "");
				}
			} else {
				macAddressStr = "000000000000";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return macAddressStr;
	}

	/**
	 * Only the seven listed legacy types get names; unknown and every other code, such as LTE, map
	 * to a single space.
	 */
	private static String getNetworkTypeName(int code) {
		String name = " ";
		switch (code) {
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			name = " ";
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			name = "GPRS";
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			name = "EDGE";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			name = "UMTS";
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			name = "CDMA";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			name = "EVDO_0";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			name = "EVDO_A";
			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			name = "1xRTT";
			break;
		default:
			break;
		}
		return name;
	}

	/**
	 * Returns the integer version code as text, or "" when the package lookup throws.
	 */
	public static String getVersionCode(Context context) {
		String versionCode = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode + "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Returns "" when the lookup throws, and null if the package has no versionName.
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	// The channel is encoded in the name of a META-INF entry as <key>_<channel>
	public static String readChannelFromApk(Context context, String channelKey) {
		ZipFile zipFile = null;
		String channel = "";
		try {
			ApplicationInfo appinfo = context.getApplicationInfo();
			String sourceDir = appinfo.sourceDir;
			String key = "META-INF/" + channelKey;
			// The installed APK at sourceDir is opened as a zip so its entry names can be scanned.
			zipFile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				// The first entry whose name starts with the prefix wins, and the loop stops
				// there.
				if (entryName.startsWith(key)) {
					channel = entryName;
					break;
				}
			}
			// For example, "META-INF/channelKey_store_a" splits into three parts, and substring
			// after the first part plus one character yields "store_a", keeping later underscores;
			// no match leaves "" with one part, so the result is "".
			String[] split = channel.split("_");
			if (split != null && split.length >= 2) {
				channel = channel.substring(split[0].length() + 1);
			} else {
				channel = "";
			}
		} catch (IOException e) {
			e.printStackTrace();
			channel = "";
		} finally {
			if (null != zipFile) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return channel;
	}

}
