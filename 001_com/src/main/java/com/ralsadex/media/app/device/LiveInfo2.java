package com.ralsadex.media.app.device;

/**
 * 直播详情 (the chat server's live detail reply); author starts non-null so the parser can fill it.
 */
public class LiveInfo2 {
	public String liveStatus;
	public String liveId;
	public String liveTitle;
	public String liveToken;
	public String liveUrl;
	public String liveStart;
	public String liveIcon;
	/**
	 * This field is non-null from construction, so its fields can be set without a null check.
	 */
	public ProfileDetail author = new ProfileDetail();
}
