package com.ralsadex.media.app.bean;

/**
 * 排行榜子分类
 */
public class ProgramItem {
    private String categoryId;
    private String categoryName;
    private String categoryDesc;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * categoryDesc has a setter but no getter in this class.
     */
    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

}
