package com.ralsadex.media.app.bean;

import java.util.List;

/**
 * 排行榜分类
 */
public class ParentCategory {
    private String categoryName;
    /**
     * Each child is one ranking list under this category. The field stays null until it is set, so
     * check it before iterating.
     */
    private List<ProgramItem> childCategories;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<ProgramItem> getChildCategories() {
        return childCategories;
    }

    public void setChildCategories(List<ProgramItem> childCategories) {
        this.childCategories = childCategories;
    }

}
