package com.ralsadex.media.app.device;

/**
 * detail and summary start non-null, so callers can set their fields directly.
 */
public class ProfileData {
	public String id;

	public String name;
	
	public String email;
	
	public String phone;
	
    public ProfileDetail detail = new ProfileDetail();
    
    public ProfileSummary summary = new ProfileSummary();
}
