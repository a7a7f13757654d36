package com.ralsadex.media.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类：应用的设置都保存在同一个文件中
 */
public class PrefUtil {
	private static final String NAME = "config";

	/**
	 * Every key lives in the one "config" file, so key names must be unique across the whole app.
	 */
	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getPrefs(context).getBoolean(key, defValue);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		// commit() writes synchronously and returns only after the file is written, so a value
		// saved here survives an immediate process kill.
		getPrefs(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return getPrefs(context).getInt(key, defValue);
	}

	public static void saveInt(Context context, String key, int value) {
		getPrefs(context).edit().putInt(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return getPrefs(context).getString(key, defValue);
	}

	public static void saveString(Context context, String key, String value) {
		// A null value removes the key, so a later read returns the caller's default.
		getPrefs(context).edit().putString(key, value).commit();
	}
}
