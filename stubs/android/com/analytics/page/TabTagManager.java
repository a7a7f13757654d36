package com.analytics.page;

/**
 * Stand-in for an analytics SDK's tab page timer (not served). Collects nothing and sends nothing.
 */
public class TabTagManager {

	public static void startPage(String page) {
	}

	public static void endPage(String page) {
	}
}
