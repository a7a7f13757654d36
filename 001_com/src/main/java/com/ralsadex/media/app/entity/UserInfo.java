package com.ralsadex.media.app.entity;

import java.io.Serializable;

/**
 * 用户资料
 */
public class UserInfo implements Serializable {
    public String userId;
    public String userName;
    public String nickname;
    /** "男" or "女" */
    public String gender;
    public String mobilePhone;
    public String userLogoUrl;
    public String birthday;
    /**
     * Profile fields are sent only when non-null; see ParamBuilder.buildEditParams.
     */
    public String area;
    public String constellation;
    public String constellationName;
    public String industry;
    public String profession;
    public String professionIndex;
}
