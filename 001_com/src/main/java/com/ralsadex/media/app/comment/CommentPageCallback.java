/*
 * Handles the reply to one comment page request and writes the outcome straight into the owning
 * CommentLoader's list, adapter counters and footer state. A reply counts only when the parsed
 * AtomResult result is "1". Then "OK" adds the page, while "ERROR-00001" or "ERROR" is handled
 * like a network failure. Every failure path splits on loader.pageIndex. On the first page the
 * list gets a blank placeholder Comment and the footer hides. On later pages pageIndex is rolled
 * back and the footer shows an error.
 */
package com.ralsadex.media.app.comment;

import android.util.Log;

import com.ralsadex.media.app.bean.Comment;
import com.ralsadex.media.app.bean.CommentPage;
import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.widget.FooterState;

import java.io.InputStream;

/**
 * comment loader listener
 *
 */
class CommentPageCallback implements HttpResponseListener {

    final CommentLoader loader;

    /**
     * The page number this request asked for, kept as the string passed to requestPage, so "1"
     * marks a refresh.
     */
    private final String page;

    CommentPageCallback(CommentLoader loader, String page) {
        this.loader = loader;
        this.page = page;

    }

    public void onSuccess(InputStream responseStream) {
        // Slot 0 holds the AtomResult, slot 1 the status string and slot 3 the CommentPage; slot 2
        // is not read here.
        Object[] commentObj = ResponseParser.parseCommentPage(
                responseStream);
        AtomResult type = (AtomResult) commentObj[0];
        String error = (String) commentObj[1];
        if (type != null && type.result != null && "1".equals(type.result)) {
            if ("OK".equals(error)) {
                // get comments
                CommentPage commentPage = (CommentPage) commentObj[3];
                if ("1".equals(page)) {
                    // Totals are taken only from the first page's reply, and later pages reuse
                    // them. parseInt throws NumberFormatException if a total is not numeric text.
                    loader.pageInfo.commentCount = Integer.parseInt(commentPage.getTotalNum());
                    loader.pageInfo.selectedIndex = Integer.parseInt(commentPage.getTotalPage());
                    if (0 == loader.pageInfo.commentCount) {
                        // The blank Comment is a placeholder row for the empty state; addComment
                        // expects it at index 0 while commentCount is zero.
                        Comment comment = new Comment();
                        loader.comments.add(comment);
                        loader.pageInfo.refresh();
                        loader.listView.setResult(FooterState.FOOTER_GONE);
                        Log.e("", "*****************total_num is zero");
                        return;
                    }
                }
                // Compares loader.pageIndex, already advanced by loadNextPage, with the total page
                // count. With 4 pages, page 4 shows NO_MORE and pages 1 to 3 show HAS_MORE.
                if (0 != loader.pageInfo.commentCount && (loader.pageIndex == loader.pageInfo.selectedIndex)) {
                    loader.listView.setResult(FooterState.FOOTER_VISIABLE);
                    loader.listView.setResult(FooterState.NO_MORE);
                    Log.e("", "***************** no more");
                } else if (0 != loader.pageInfo.commentCount && (loader.pageIndex < loader.pageInfo.selectedIndex)) {
                    loader.listView.setResult(FooterState.FOOTER_VISIABLE);
                    loader.listView.setResult(FooterState.HAS_MORE);
                    Log.e("", "*****************more");
                }


                // Appended after the footer state is set, on refreshes as well as later pages.
                loader.comments.addAll(commentPage.getComments());
                loader.pageInfo.refresh();

            } else {
                // Any other status string leaves both the list and the footer untouched.
                if ("ERROR-00001".equals(error) || "ERROR".equals(error)) {
                    if (loader.pageIndex == 1) {

                        loader.pageInfo.commentCount = 0;
                        Comment comment = new Comment();
                        loader.comments.add(comment);
                        loader.pageInfo.refresh();
                        loader.listView.setResult(FooterState.FOOTER_GONE);

                    } else {
                        // The failed page is asked for again on the next load.
                        loader.pageIndex--;
                        loader.listView.setResult(FooterState.FOOTER_VISIABLE);
                        loader.listView.setResult(FooterState.ERROR);

                    }

                }
            }
        }
    }

    @Override
    public void onNetworkError() {
        // Handled the same way as a server error reply. A first-page failure shows the empty
        // placeholder, and a later failure rolls pageIndex back so that loadNextPage asks for the
        // same page again.
        if (loader.pageIndex == 1) {
            loader.pageInfo.commentCount = 0;
            Comment comment = new Comment();
            loader.comments.add(comment);
            loader.listView.setResult(FooterState.FOOTER_GONE);
            loader.pageInfo.refresh();
        } else {
            loader.pageIndex--;
            loader.listView.setResult(FooterState.FOOTER_VISIABLE);
            loader.listView.setResult(FooterState.ERROR);

        }
    }

    @Override
    public void onError() {
        // Mirrors onNetworkError step for step.
        if (loader.pageIndex == 1) {
            loader.pageInfo.commentCount = 0;
            Comment comment = new Comment();
            loader.comments.add(comment);
            loader.listView.setResult(FooterState.FOOTER_GONE);
            loader.pageInfo.refresh();
        } else {
            loader.pageIndex--;
            loader.listView.setResult(FooterState.FOOTER_VISIABLE);
            loader.listView.setResult(FooterState.ERROR);
        }

    }

}
