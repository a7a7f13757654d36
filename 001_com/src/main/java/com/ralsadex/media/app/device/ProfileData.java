package com.ralsadex.media.app.device;

/**
 * userInfo and gift start non-null, so callers can set their fields directly.
 */
public class ProfileData {
	public String content;

	public String msgType;
	
	public String hotNum;
	
	public String liveRoomId;
	
    public ProfileDetail userInfo = new ProfileDetail();
    
    public ProfileSummary gift = new ProfileSummary();
}
