package com.ralsadex.media.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频信息 (search results, attention lists and watch history)
 */
public class MediaItem implements Serializable {
    private String id;
    private String type;
    private String title;
    private String desc;
    private String videoUrl;
    private String shareUrl;
    private String attention;
    private String videoIcon;
    private String shareEnable;
    /**
     * viewNum is a string and must be parsed before any arithmetic.
     */
    private String viewNum;
    private String from;
    private String createDate;
    private String mark;
    private String status;
    private AuthorInfo author;
    private List<Screenshot> screenshots;

    /**
     * This lets code build the item field by field.
     */
    public MediaItem() {
    }

    /** A recently watched video, for the watch history. */
    public MediaItem(String type, String desc, String videoIcon, String videoId, String title) {
        // Video entries made here leave status null.
        this.type = type;
        this.desc = desc;
        this.videoIcon = videoIcon;
        this.id = videoId;
        this.title = title;
    }

    /** A recently visited live room: desc holds its platform. */
    public MediaItem(String type, String title, String videoIcon, String videoId, String desc, String status) {
        // This swaps the arguments into the five-argument order, so each lands in its own field.
        // Example: ("live", "Room", icon, "42", platform, "1") sets title "Room" and desc to the
        // platform.
        this(type, desc, videoIcon, videoId, title);
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * getVideoId and getId share the id field, so setting either changes both.
     */
    public String getVideoId() {
        return id;
    }

    public void setVideoId(String videoId) {
        this.id = videoId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getVideoIcon() {
        return videoIcon;
    }

    public void setVideoIcon(String videoIcon) {
        this.videoIcon = videoIcon;
    }

    public String getShareEnable() {
        return shareEnable;
    }

    public void setShareEnable(String shareEnable) {
        this.shareEnable = shareEnable;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public AuthorInfo getAuthor() {
        return author;
    }

    public void setAuthor(AuthorInfo author) {
        this.author = author;
    }

    public List<Screenshot> getScreenshots() {
        return screenshots;
    }

    public void setScreenshots(List<Screenshot> screenshots) {
        this.screenshots = screenshots;
    }

}
