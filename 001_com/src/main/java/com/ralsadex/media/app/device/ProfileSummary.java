package com.ralsadex.media.app.device;

/**
 * Plain gift id, title, picture and count strings with no behaviour.
 */
public class ProfileSummary {
	public String giftId;
	
	public String giftTitle;

	public String giftPic;

	public String giftNum;
}
