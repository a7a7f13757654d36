package com.ralsadex.media.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 星座表（键 1..12，与星座图标的顺序一致）和应用版本信息
 */
public class AreaRegistry {
	/**
	 * LinkedHashMap keeps insertion order, so values() runs from key 1 to 12 and list index i
	 * holds key i + 1.
	 */
	private static final Map<Integer, String> areaMap = new LinkedHashMap<Integer, String>();

	static {
		areaMap.put(1, "水瓶座（1.20-2.18）");
		areaMap.put(2, "双鱼座（2.19-3.20）");
		areaMap.put(3, "白羊座（3.21-4.19）");
		areaMap.put(4, "金牛座（4.20-5.20）");
		areaMap.put(5, "双子座（5.21-6.21）");
		areaMap.put(6, "巨蟹座（6.22-7.22）");
		areaMap.put(7, "狮子座（7.23-8.22）");
		areaMap.put(8, "处女座（8.23-9.22）");
		areaMap.put(9, "天秤座（9.23-10.23）");
		areaMap.put(10, "天蝎座（10.24-11.22）");
		areaMap.put(11, "射手座（11.23-12.21）");
		areaMap.put(12, "摩羯座（12.22-1.19）");
	}

	public static Map<Integer, String> getAreaMap() {
		return areaMap;
	}

	public static List<String> getItems() {
		// A new list each call, so callers may change it without touching the table.
		return new ArrayList<String>(areaMap.values());
	}

	public static String getVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			// On failure this is a one-space string, not null, so callers can concatenate or
			// display it directly.
			return " ";
		}
	}

	public static String getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Same one-space fallback as getVersionCode.
			return " ";
		}
	}
}
