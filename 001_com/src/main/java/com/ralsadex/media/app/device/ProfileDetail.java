/*
 * Plain holder of user id, nick name, from, icon, level and gender strings.
 */
package com.ralsadex.media.app.device;

public class ProfileDetail {
	public String userId;
    
    public String nickName;
    
    public String from;
    
    public String userIcon;
    
    public String userLevel;
    
    public String gender;
}
