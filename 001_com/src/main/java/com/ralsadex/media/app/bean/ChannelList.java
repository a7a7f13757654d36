package com.ralsadex.media.app.bean;

import java.util.ArrayList;

/**
 * 分类页列表
 */
public class ChannelList {
    /**
     * This is null until setItems is called; the list is kept as passed.
     */
    private ArrayList<ChannelItem> items;

    public ArrayList<ChannelItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ChannelItem> items) {
        this.items = items;
    }

}
