package com.ralsadex.media.app.bean;

import java.io.Serializable;

/**
 * 签到奖励
 */
public class SignInParam implements Serializable {
    private String title;
    /**
     * The icon address is kept as given, with no check.
     */
    private String awardIconUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAwardIconUrl() {
        return awardIconUrl;
    }

    public void setAwardIconUrl(String awardIconUrl) {
        this.awardIconUrl = awardIconUrl;
    }

}
