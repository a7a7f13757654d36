package com.ralsadex.media.app.bean;

import java.io.Serializable;

/**
 * 关注/推荐列表项: a live room, a video or an author, as mediaType says
 */
public class AttentionItem implements Serializable {
    /**
     * The getters do not check mediaType; callers pick live, video or author by it.
     */
    private MediaType mediaType;
    private LiveItem live;
    private MediaItem video;
    private AuthorInfo author;

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public LiveItem getLive() {
        return live;
    }

    public void setLive(LiveItem live) {
        this.live = live;
    }

    public MediaItem getVideo() {
        return video;
    }

    public void setVideo(MediaItem video) {
        this.video = video;
    }

    public AuthorInfo getAuthor() {
        return author;
    }

    public void setAuthor(AuthorInfo author) {
        this.author = author;
    }

}
