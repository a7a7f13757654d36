/*
 * Holds one author's profile as a parser fills it in, and turns its stored strings into display
 * values. There are two sets of setters, and both write the same fields. getTypeIcon and
 * getLevelIcon map the media type and the level to drawables. isAttention reads the Y/N follow
 * flag, and getAttentionText builds the button label from it.
 */
package com.ralsadex.media.app.bean;

import com.ralsadex.media.R;
import com.ralsadex.media.app.util.StringUtil;

import java.io.Serializable;

/**
 * 作者相关信息
 */
public class AuthorInfo implements Serializable {

    private MediaType type;
    private String id;
    private String name;
    private String icon;
    /**
     * 是否已经关注 Y, N
     */
    private String attentionFlag;
    private String authorLevel;
    private String gender;

    public MediaType getType() {
        return type;
    }

    public void setType(MediaType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAttentionFlag() {
        return attentionFlag;
    }

    public void setAttentionFlag(String attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    /**
     * This and the setAuthor/setAttention setters below write the same fields as the plain
     * setters, so whichever runs last wins.
     */
    public void setMediaType(MediaType type) {
        this.type = type;
    }

    public void setAuthorId(String id) {
        this.id = id;
    }

    public void setAuthorNickname(String name) {
        this.name = name;
    }

    public void setAuthorIcon(String icon) {
        this.icon = icon;
    }

    public void setAttention(String attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAuthorLevel() {
        return authorLevel;
    }

    public void setAuthorLevel(String authorLevel) {
        this.authorLevel = authorLevel;
    }

    /**
     * type must be set before this is called, because a switch on a null enum throws
     * NullPointerException. Any type other than LIVE falls back to the video icon.
     */
    public int getTypeIcon() {
        int iconId = R.drawable.video_icon;
        switch (type) {
            case VIDEO:
                iconId = R.drawable.video_icon;
                break;
            case LIVE:
                iconId = R.drawable.live_icon;
                break;
            default:
                break;
        }
        return iconId;
    }

    /**
     * A null or empty level gives -1 (no icon). "0" gives up_icon_center, and any other value,
     * such as "2", gives bigv_icon.
     */
    public int getLevelIcon() {
        return StringUtil.isEmpty(authorLevel) ? -1 : "0".equals(authorLevel) ? R.drawable.up_icon_center : R.drawable.bigv_icon;
    }

    public String getAttentionText() {
        return isAttention() ? "已关注" : "关注";
    }

    /**
     * The match ignores case, so "y" also counts as followed.
     */
    public boolean isAttention() {
        // 未设置时按未关注处理
        return "Y".equalsIgnoreCase(!StringUtil.isEmpty(attentionFlag) ? attentionFlag : "N");
    }
}
