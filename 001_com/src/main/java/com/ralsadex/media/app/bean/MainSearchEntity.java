package com.ralsadex.media.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索页的热门直播和最新视频
 */
public class MainSearchEntity implements Serializable {
    /**
     * Either list is null until set; the lists are kept as passed.
     */
    private List<ChannelEntry> liveList;
    private List<ChannelEntry> videoList;

    public List<ChannelEntry> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<ChannelEntry> liveList) {
        this.liveList = liveList;
    }

    public List<ChannelEntry> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<ChannelEntry> videoList) {
        this.videoList = videoList;
    }

}
