package com.lecloud.sdk.config;

import android.content.Context;

/**
 * Stand-in for the LeCloud player SDK's global settings (not served; the player engine is not
 * rebuilt). Keeps what the app sets.
 */
public class LeCloudPlayerConfig {

	private static int hostType;
	private static Context context;

	public static void setHostType(int type) {
		hostType = type;
	}

	public static void init(Context ctx) {
		context = ctx;
	}
}
