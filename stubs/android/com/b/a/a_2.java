package com.b.a;

/**
 * Stand-in for an analytics SDK's settings (not served; names as the app calls them).
 * Collects nothing and sends nothing.
 */
public class a_2 {

	/** Sets the channel the app reports under. */
	public static void a(String channel) {
	}
}
