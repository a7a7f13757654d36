package com.ralsadex.media.app.util;

import android.util.Log;

/**
 * 调试日志工具类
 */
public class LogUtil {
	private static final String TAG = "media";
	public static boolean debug = true;

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		if (debug) {
			// A null tag falls back to TAG, and a null message is logged as "null" because Log
			// refuses a null message.
			Log.d(tag == null ? TAG : tag, String.valueOf(msg));
		}
	}
}
