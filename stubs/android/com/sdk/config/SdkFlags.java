package com.sdk.config;

/**
 * Stand-in for an analytics SDK's switches (not served). There is nothing to switch.
 */
public class SdkFlags {

	public static void setLogEnabled(boolean enabled) {
	}

	public static void setUploadEnabled(boolean enabled) {
	}

	public static void setDebugEnabled(boolean enabled) {
	}
}
