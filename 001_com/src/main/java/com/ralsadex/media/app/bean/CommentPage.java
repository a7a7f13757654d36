package com.ralsadex.media.app.bean;

import java.util.List;

/**
 * 一页评论
 */
public class CommentPage {
    /**
     * The totals and page number are text, as the reply sends them; parse them before comparing.
     */
    private String totalNum;
    private String totalPage;
    private String page;
    private List<Comment> comments;

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

}
