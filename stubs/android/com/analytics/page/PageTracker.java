package com.analytics.page;

/**
 * Stand-in for an analytics SDK's page tracker (not served). Collects nothing and sends nothing.
 */
public class PageTracker {

	public static void trackPage(String page) {
	}
}
