package com.ralsadex.media.app.device;

/**
 * 保存的登录帐号（ApiConstants.apiClient），由 SessionUtil 保存和恢复。
 * loginType：0 匿名，1 用户名密码，2 第三方平台
 */
public class ApiClient {
    /**
     * Fields default to 0 and null. Nothing here ties the credential fields to loginType.
     */
    public int loginType;
    public int userType;
    public String userName;
    public String password;
    public String phone;
    public String thirdPartyType;
    public String nickName;
    public String openId;
    public String headImgUrl;
    public String trdFrom;
    public String trdUserName;
    public String trdUserPwd;
    public String trdUserToken;
    public String trdUserIcon;
}
