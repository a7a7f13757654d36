/*
 * Bean for a comment reply that is stored in fields with video-style names. Each reply setter
 * writes into one of those fields, so getTitle, getVideoId, getCover and getChannel return the
 * reply's id, content, publish date and author.
 */
package com.ralsadex.media.app.bean;

import com.ralsadex.media.app.entity.UserInfo;

/**
 * 热门评论
 */
public class Comment {

    private String title;
    private String videoId;
    private String cover;
    private String url;
    private String description;
    private UserInfo channel;

    public void setTitle(String title) {this.title = title;}

    public String getTitle() {
        return title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setCover(String cover) {this.cover = cover;}

    public String getCover() {
        return cover;
    }

    public void setUrl(String url) {this.url = url;}

    public void setDescription(String description) {this.description = description;}

    /**
     * setUserInfo below writes this same field, so the later call replaces the earlier one.
     */
    public void setChannel(UserInfo channel) {this.channel = channel;}

    // The reply's names: commentid is the title, content the videoId, publish the cover (a date),
    // resourceid the url, resourcetype the description and the author the channel.
    public void setCommentId(String commentId) {this.title = commentId;}

    public void setContent(String content) {this.videoId = content;}

    public void setPublish(String publish) {this.cover = publish;}

    public void setResourceId(String resourceId) {this.url = resourceId;}

    public void setResourceType(String resourceType) {this.description = resourceType;}

    public void setUserInfo(UserInfo userInfo) {this.channel = userInfo;}

    public UserInfo getChannel() {return channel;
    }
}
