/*
 * Loads paged comments for one item and keeps them in a list that it shares with the
 * CommentListAdapter it builds. refresh and loadNextPage both go through requestPage. Its
 * CommentPageCallback writes straight into this loader's fields: it sets the adapter's
 * commentCount and selectedIndex, appends comments, and rolls pageIndex back when a later page
 * fails.
 */
package com.ralsadex.media.app.comment;

import android.content.Context;
import android.util.Log;

import com.ralsadex.media.app.adapter.CommentListAdapter;
import com.ralsadex.media.app.bean.Comment;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.widget.DistanceListView;
import com.ralsadex.media.app.widget.FooterState;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取评论
 *
 */
public class CommentLoader {

    //pager
    int pageIndex = 1;

    //comments
    List<Comment> comments = new ArrayList<Comment>();

    //commentsPageInfo
    CommentListAdapter pageInfo;

    DistanceListView listView;

    private Context context;

    public CommentLoader(Context context, DistanceListView listView) {
        this.context = context;
        pageInfo = new CommentListAdapter(context, comments, listView);
        this.listView = listView;
    }

    /**
     * Advances only while pageIndex is below selectedIndex, which the callback fills with the
     * total page count from page 1. With 3 pages, calls made at pageIndex 1 and 2 fetch pages 2
     * and 3, and a call at 3 does nothing.
     */
    public void loadNextPage(String m3u8, String yuanpian) {
        if (pageIndex < pageInfo.selectedIndex) {
            pageIndex++;
            listView.setResult(FooterState.LOADING);
            String urlTemp = new String();
            requestPage(m3u8, yuanpian, String.valueOf(pageIndex));
        }

    }

    /**
     * refresh does not empty comments, so call clearComments first or page 1 is appended after the
     * old entries.
     */
    public void refresh(String m3u8, String yuanpian) {
        pageIndex = 1;
        requestPage(m3u8, yuanpian, "1");
    }

    public void clearComments() {
        comments.clear();
    }

    public CommentListAdapter getPageInfo() {
        return pageInfo;
    }

    public void addComment(Comment comment) {
        Log.e("", "****************add one");
        // With a zero count the list holds the blank placeholder Comment added by the callback, so
        // the new comment overwrites it instead of sitting above it.
        if (0 == pageInfo.commentCount) {
            comments.set(0, comment);
        } else {
            comments.add(0, comment);
        }

        pageInfo.commentCount = pageInfo.commentCount + 1;
        pageInfo.refresh();
    }

    public void requestPage(String m3u8, String yuanpian, String page) {
        RequestManager.getInstance()
                .openUrl(
                        "commentlist",
                        ParamBuilder.buildCommentParams(m3u8, yuanpian, page),
                        new CommentPageCallback(this, page)
                );
    }

}
