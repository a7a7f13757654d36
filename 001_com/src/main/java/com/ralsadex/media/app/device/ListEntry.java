package com.ralsadex.media.app.device;

/**
 * 列表项的视图类型
 */
public class ListEntry {
    /**
     * viewType is 0 until set, so entries that are never set share type 0.
     */
    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}
