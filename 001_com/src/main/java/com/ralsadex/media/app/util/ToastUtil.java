/*
 * Shows short toasts unless the public enabled flag is cleared, which silences every call.
 */
package com.ralsadex.media.app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtil {

	public static boolean enabled = true;

	public static void show(Context context, CharSequence text) {
		if (enabled) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
}
