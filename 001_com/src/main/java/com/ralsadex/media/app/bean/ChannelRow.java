package com.ralsadex.media.app.bean;

import com.ralsadex.media.app.device.ListEntry;
import java.util.List;

/**
 * 列表中的一行: a titled group of entries
 */
public class ChannelRow extends ListEntry {
    /**
     * titleRes stays 0 and entries stays null until they are set.
     */
    private int titleRes;
    private List<ChannelEntry> entries;

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public List<ChannelEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<ChannelEntry> entries) {
        this.entries = entries;
    }

}
