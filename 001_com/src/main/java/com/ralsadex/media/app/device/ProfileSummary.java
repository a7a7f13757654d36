package com.ralsadex.media.app.device;

/**
 * Plain key, title, value and extra strings with no behaviour.
 */
public class ProfileSummary {
	public String key;
	
	public String title;

	public String value;

	public String extra;
}
