package com.ralsadex.media.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类：返回"wifi"、移动网络的接入点名称（如"cmwap"、"uniwap"），无网络时返回""
 */
public class NetworkUtil {
	private static String lastNetworkType = "";

	public static String getNetworkType(Context context) {
		String type = "";
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A network that is present but not connected counts as none and yields "".
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				type = "wifi";
			} else {
				// For mobile networks the extra info is the access point name; the type name is
				// used only when it is absent.
				String extra = info.getExtraInfo();
				String name = extra != null ? extra : info.getTypeName();
				// Lowercased so comparisons such as "cmwap" do not depend on case.
				type = name != null ? name.toLowerCase() : "mobile";
			}
		}
		// Every call, including through isNetworkAvailable, refreshes the cached value.
		lastNetworkType = type;
		return type;
	}

	/**
	 * 最近一次 getNetworkType 的结果（网络切换时由 ZQJReciever 刷新），还未查询过时为""
	 */
	public static String getLastNetworkType() {
		return lastNetworkType;
	}

	public static boolean isNetworkAvailable(Context context) {
		// Relies on "" meaning no connected network.
		return !"".equals(getNetworkType(context));
	}
}
