/*
 * Gathers device and app identity into static fields and serializes them into the <atom> XML block
 * sent with requests. initialize fills the package name, channel, telephony values and MAC address
 * from a Context. buildAtomXml then reads all the static fields and adds the <cell> and <gps>
 * blocks built from the cell and GPS fields. Until initialize runs, each field keeps its default,
 * mostly a single space, so default elements carry a space rather than nothing.
 */
package com.ralsadex.tcpay.data;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class PayRequestBuilder {
	private static Context appContext;
	/**
	 * 应用的appId
	 */
	public static String appId = " ";
	/**
	 * 应用的packageName
	 */
	public static String packageName = " ";
	/**
	 * 应用的name
	 */
	public static String appName = " ";
	/**
	 * 渠道id
	 */
	public static String channelId = " ";
	/**
	 * mac地址
	 */
	public static String macAddress = " ";
	/**
	 * sdk版本
	 */
	public static String sdkVersion = " ";
	/**
	 * 应用的version code
	 */
	public static String versionCode = "1";
	/**
	 * 应用对应用户的id
	 */
	public static String userId = " ";
	/**
	 * imei
	 */
	public static String imei = " ";
	/**
	 * imsi
	 */
	public static String imsi = " ";
	/**
	 * phone number
	 */
	public static String phoneNumber = " ";
	/**
	 * userAgent
	 */
	public static String userAgent = " ";
	/**
	 * 手机型号
	 */
	public static String deviceModel = " ";
	/**
	 * smsCenter
	 */
	public static String smsCenter = " ";
	/**
	 * 运营商名称
	 */
	public static String operatorName = " ";
	/**
	 * 网络类型
	 */
	public static String networkType = " ";
	/**
	 * 系统版本
	 */
	public static String systemVersion = " ";
	/**
	 * 屏幕大小
	 */
	public static String screenSize = " ";
	/**
	 * 手机操作系统
	 */
	public static String platform = "A";
	/**
	 * 小区id
	 */
	public static String cellId = " ";
	/**
	 * 区域码
	 */
	public static String locationAreaCode = " ";
	/**
	 * 国家码
	 */
	public static String mobileCountryCode = " ";
	/**
	 * 运营商码
	 */
	public static String mobileNetworkCode = " ";

	/**
	 * Only longitude and latitude feed the output, through buildGpsXml; this class never assigns
	 * either, so they stay " " unless set from outside.
	 */
	public static String longitude = " ";
	public static String latitude = " ";

	public static String location = " ";

	public static String extraInfo = " ";

	
	/**
	 * Builds the <cell> element from the four cell fields, appended raw. A null mobileNetworkCode
	 * becomes a space, while a null in the other three would be written as the text "null" by
	 * StringBuffer.
	 */
	private static String buildCellXml() {
		StringBuffer sb = new StringBuffer();
		sb.append("<cell>");
		sb.append("<cellid>").append(cellId).append("</cellid>");
		sb.append("<lacode>").append(locationAreaCode).append("</lacode>");
		sb.append("<mcode>").append(mobileCountryCode).append("</mcode>");
		if (mobileNetworkCode == null) {

			sb.append("<ncode>").append(" ").append("</ncode>");
		} else {
			sb.append("<ncode>").append(mobileNetworkCode).append("</ncode>");
		}
		sb.append("</cell>");
		return sb.toString();
	}

	/**
	 * Maps a TelephonyManager network type to a label; for example, NETWORK_TYPE_EDGE gives
	 * "EDGE". The HSPA family, NETWORK_TYPE_UNKNOWN and any unlisted type all give a single space.
	 */
	private static String getNetworkTypeName(int type) {
		String typeName = " ";
		switch (type) {
		case TelephonyManager.NETWORK_TYPE_CDMA:
			typeName = "CDMA";
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			typeName = "EDGE";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			typeName = "EVDO_0";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			typeName = "EVDO_A";
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			typeName = "GPRS";
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			typeName = " ";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			typeName = " ";
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			typeName = " ";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			typeName = "UMTS";
			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			typeName = "1xRTT";
			break;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			typeName = " ";
			break;
		}
		return typeName;
	}

	/**
	 * Values are appended in a fixed element order without escaping, including the caller's
	 * sequenceid and act; only operatorName is escaped. Call initialize first, or the defaults are
	 * sent.
	 */
	public static String buildAtomXml(String sequenceid, String act) {
		StringBuffer sb = new StringBuffer();
		sb.append("<atom>");
		sb.append("<sequenceid>").append(sequenceid).append("</sequenceid>");
		sb.append("<version>").append(sdkVersion).append("</version>");
		sb.append("<pkg>").append(packageName).append("</pkg>");
		sb.append("<vcode>").append(versionCode).append("</vcode>");
		sb.append("<uid>").append(userId).append("</uid>");
		sb.append("<imei>").append(imei).append("</imei>");
		sb.append("<imsi>").append(imsi).append("</imsi>");
		sb.append("<phone>").append(phoneNumber).append("</phone>");
		sb.append("<ua>").append(userAgent).append("</ua>");
		sb.append("<platform>").append(platform).append("</platform>");
		sb.append("<channelid>").append(channelId).append("</channelid>");
		sb.append("<smsce>").append(smsCenter).append("</smsce>");
		// escapeXml turns an empty operator name into a single space, so <serid> is never empty.
		if (XmlEscaper.escapeXml(operatorName) == null) {
			sb.append("<serid>")
					.append(" ").append("</serid>");
		} else {
			sb.append("<serid>")
					.append(XmlEscaper.escapeXml(operatorName)).append("</serid>");
		}
		sb.append("<mac>").append(macAddress).append("</mac>");
		sb.append("<sysvs>").append(systemVersion).append("</sysvs>");
		sb.append("<screen>").append(screenSize).append("</screen>");
		sb.append(buildCellXml());
		sb.append(buildGpsXml());
		sb.append("<act>").append(act).append("</act>");
		sb.append("</atom>");
		return sb.toString();
	}

	/**
	 * Records the context, then fills the identity fields. If any call inside the try throws, the
	 * remaining telephony fields keep their previous values, and the MAC address is still read
	 * because that call sits after the catch.
	 */
	public static void initialize(Context context) {
		appContext = context;

		try {
			appId = " ";
			packageName = context.getPackageName();
			appName = " ";
			// A null or zero-length channelId becomes "1"; any other value, including the default
			// space, is kept.
			if (channelId == null || channelId.equals("")) {
				channelId = "1";
			}
			TelephonyManager telManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Null telephony values become a single space; the phone number is also replaced when
			// it is empty.
			imei = telManager.getDeviceId() == null ? " " : telManager
					.getDeviceId();
			imsi = telManager.getSubscriberId() == null ? " " : telManager
					.getSubscriberId();
			phoneNumber = (telManager.getLine1Number() == null || telManager
					.getLine1Number().equals("")) ? " " : telManager
							.getLine1Number();
			operatorName = telManager.getNetworkOperatorName() == null ? " "
					: telManager.getNetworkOperatorName();
			networkType = getNetworkTypeName(telManager.getNetworkType());
		} catch (Exception e) {

			e.printStackTrace();
		}
		macAddress = getMacAddress(context);
	}
	
	
	private static String buildGpsXml() {
		StringBuffer sb = new StringBuffer();
		sb.append("<gps>");
		sb.append("<lng>").append(longitude).append("</lng>");
		sb.append("<lat>").append(latitude).append("</lat>");
		sb.append("</gps>");
		return sb.toString();
	}
	/**
	 * 获得mac地址
	 */
	public static String getMacAddress(Context context) {
		// Starts from twelve zeros and replaces them only when the Wi-Fi connection info gives a
		// non-empty address. Its colons are removed, so six two-digit groups become a
		// twelve-character string. A missing manager, missing info or an exception leaves the
		// zeros.
		String macAddress = "000000000000";
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = (wifiManager == null) ? null : wifiManager
					.getConnectionInfo();
			if (null != wifiInfo) {
				if (!TextUtils.isEmpty(wifiInfo.getMacAddress())) {
					macAddress = wifiInfo.getMacAddress().replace(":", "");
				}
			} else {
				macAddress = "000000000000";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return macAddress;
	}
}
