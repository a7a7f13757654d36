package com.ralsadex.media.app.bean;

import java.util.List;

/**
 * 分类页: one category tab with its rows and paging
 */
public class ChannelItem {
    private int index;
    /**
     * This is the tab's paging state, stored as given, with no check that currentPage stays within
     * totalPage.
     */
    private int currentPage;
    private int totalPage;
    private int totalCount;
    /**
     * rows is null until setRows is called; the list is kept as passed.
     */
    private List<ChannelRow> rows;
    private String category;
    private String name;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ChannelRow> getRows() {
        return rows;
    }

    public void setRows(List<ChannelRow> rows) {
        this.rows = rows;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
