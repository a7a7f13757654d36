/*
 * Applies a search-more reply to SearchMoreActivity and shows the list that matches the activity's
 * tag (1 live, 2 video). onSuccess parses the stream into an array: index 1 is the result code and
 * indexes 5 and 6 are the live and video lists. While isLoadingPage is set, the page is appended
 * to the existing lists; otherwise the lists are replaced as a first page. If isNewSearch is set,
 * a fresh adapter is built and attached; if not, the current adapter gets the updated items. The
 * error handlers show backView and clear isLoadingPage only.
 */
package com.ralsadex.media;

import android.view.View;
import com.ralsadex.media.app.adapter.StatusListAdapter;
import com.ralsadex.media.app.adapter.HtmlListAdapter;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.List;

class SearchMoreResultCallback implements HttpResponseListener {
    final SearchMoreActivity activity;

    SearchMoreResultCallback(SearchMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InputStream result) {
        // These views are hidden before parsing, so they stay hidden whatever the reply holds,
        // including a code other than OK.
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.backView.setVisibility(View.GONE);
        this.activity.resultList.hideLoading();
        // The code is compared with "OK" through equals on the constant, so a null code simply
        // counts as not OK.
        Object[] objectsList = ResponseParser.parseSearchPageResult(result);
        if ("OK".equals((String) objectsList[1])) {
            String liveNumberStr = (String) objectsList[3];
            String videoNumberStr = (String) objectsList[4];
            if (this.activity.isLoadingPage) {
                // An empty next page for the current tab marks the list finished and stops. For
                // example, with tag 1 and an empty live list, setFinish(true) runs even if videos
                // came back.
                if (this.activity.tag == 1 && ((List) objectsList[5]).size() == 0) {
                    this.activity.resultList.setFinish(true);
                    return;
                } else if (this.activity.tag == 2 && ((List) objectsList[6]).size() == 0) {
                    this.activity.resultList.setFinish(true);
                    return;
                } else {

                    // 显示下一页数据
                    this.activity.liveItems.addAll((List) objectsList[5]);
                    // Both lists grow on every appended page whatever the tag, so the list for the
                    // other tab accumulates too.
                    this.activity.videoItems.addAll((List) objectsList[6]);
                    if (this.activity.tag == 1) {
                        if (this.activity.liveItems.size() > 0) {
                            // setItems in the other branch relies on an adapter already built by
                            // an earlier reply while isNewSearch was set.
                            if (this.activity.isNewSearch) {
                                this.activity.liveAdapter = new StatusListAdapter(this.activity, this.activity.liveItems);
                                this.activity.resultList.setAdapter(this.activity.liveAdapter);
                            } else {
                                this.activity.liveAdapter.setItems(this.activity.liveItems);
                            }
                        } else {
                            this.activity.backView.setVisibility(View.VISIBLE);
                        }
                    } else if (this.activity.tag == 2) {
                        if (this.activity.videoItems.size() > 0) {
                            if (this.activity.isNewSearch) {
                                this.activity.videoAdapter = new HtmlListAdapter(this.activity, this.activity.videoItems);
                                this.activity.resultList.setAdapter(this.activity.videoAdapter);
                            } else {
                                this.activity.videoAdapter.setItems(this.activity.videoItems);
                            }
                        } else {
                            this.activity.backView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // 第一页
            else {
                // A first page replaces the list references with the parsed lists rather than
                // copying into the old ones.
                this.activity.liveItems = (List) objectsList[5];
                this.activity.videoItems = (List) objectsList[6];
                if (this.activity.tag == 1) {
                    if (this.activity.liveItems.size() > 0) {
                        if (this.activity.isNewSearch) {
                            this.activity.liveAdapter = new StatusListAdapter(this.activity, this.activity.liveItems);
                            this.activity.resultList.setAdapter(this.activity.liveAdapter);
                        } else {
                            this.activity.liveAdapter.setItems(this.activity.liveItems);
                        }
                    } else {
                        // An empty first page for the current tab shows backView instead of a
                        // list.
                        this.activity.backView.setVisibility(View.VISIBLE);
                    }
                } else if (this.activity.tag == 2) {
                    if (this.activity.videoItems.size() > 0) {
                        if (this.activity.isNewSearch) {
                            this.activity.videoAdapter = new HtmlListAdapter(this.activity, this.activity.videoItems);
                            this.activity.resultList.setAdapter(this.activity.videoAdapter);
                        } else {
                            this.activity.videoAdapter.setItems(this.activity.videoItems);
                        }
                    } else {
                        this.activity.backView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Both flags are cleared here even for a code other than OK. The early returns above skip
        // this line, so isNewSearch and isLoadingPage keep their values after an empty next page.
        this.activity.isNewSearch = false;
        this.activity.isLoadingPage = false;
    }

    @Override
    public void onNetworkError() {
        // Each error handler hides the loading row so the list can ask for a page again.
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.backView.setVisibility(View.VISIBLE);
        this.activity.isLoadingPage = false;
        this.activity.resultList.hideLoading();
    }

    @Override
    public void onError() {
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.backView.setVisibility(View.VISIBLE);
        this.activity.isLoadingPage = false;
        this.activity.resultList.hideLoading();
    }
}
