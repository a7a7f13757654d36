package com.b.a;

import android.content.Context;

/**
 * Stand-in for an analytics SDK's page tracker (not served; names as the app calls them).
 * Collects nothing and sends nothing.
 */
public class b_2 {

	/** Starts the tracker. */
	public static void c(Context context) {
	}

	/** A page was shown. */
	public static void a(String page) {
	}

	/** A page was left. */
	public static void b(String page) {
	}
}
