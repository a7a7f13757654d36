package com.ralsadex.media.app.util;

/**
 * 防止快速重复点击
 */
public class ClickFilter {
	private static final long INTERVAL = 800;
	private static long lastClickTime;

	public static boolean isFastClick() {
		long now = System.currentTimeMillis();
		// The first call compares against 0, so it is never fast.
		long diff = now - lastClickTime;
		// Updated on every call, so each click in a rapid series is measured from the one before
		// it, not from the first.
		lastClickTime = now;
		// A negative difference, as after the clock is set back, counts as a normal click.
		return diff >= 0 && diff < INTERVAL;
	}
}
