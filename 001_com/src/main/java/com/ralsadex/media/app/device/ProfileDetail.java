package com.ralsadex.media.app.device;

/**
 * Plain string fields only. ProfileData creates one of these eagerly.
 */
public class ProfileDetail {
	public String text;
    
    public String label;
    
    public String extra;
    
    public String reference;
    
    public String code;
    
    public String note;
}
