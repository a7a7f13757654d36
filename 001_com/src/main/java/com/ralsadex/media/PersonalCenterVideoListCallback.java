/*
 * Applies one page of the personal center video list to PersonalCenterActivity. On OK, the first
 * page becomes both the adapter items and activity.videoList, and later pages are appended through
 * the adapter. The first video's author id fills the header, and a page of 20 or more keeps
 * load-more enabled. On a non-OK status a pending load-more is undone and a toast shows. Network
 * and server errors undo a pending page the same way after calling onRefreshData.
 */
package com.ralsadex.media;

import android.app.Activity;

import java.io.InputStream;
import java.util.ArrayList;

import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.util.StringUtil;
import com.ralsadex.media.app.util.ToastUtil;

class PersonalCenterVideoListCallback implements HttpResponseListener {

    final PersonalCenterActivity activity;

    PersonalCenterVideoListCallback(PersonalCenterActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onSuccess(InputStream response) {
        // The exit flag is cleared before parsing; the load-more flag is cleared once the status is OK.
        activity.exited = false;
        // Result indexes: 1 the status, 2 the message, 4 the video list and 5 the total video
        // count string, which is stored before the status check.
        Object[] result = ResponseParser.parseVideoListResult(response);
        String status = (String) result[1];
        String message = (String) result[2];
        activity.videoCount = (String) result[5];
        if (status != null && "OK".equals(status)) {
            activity.pendingRefresh = false;
            @SuppressWarnings("unchecked")
            ArrayList<ChannelEntry> items = (ArrayList<ChannelEntry>) result[4];
            LogUtil.log("WWW", "视频列表个数：" + (items == null ? 0 : items.size()));
            if (items != null) {
                // videoList is null only before the first successful page. After that, including
                // after a refresh empties it, pages are appended through the adapter.
                if (activity.videoList == null) {
                    LogUtil.log("WWW", "if");
					// Item 0 is read only when the list is not empty.
					if (!items.isEmpty() && items.get(0).getAuthorId()!=null) {
						items.get(0).getAuthorId().equals("N");
					}

                    activity.adapter.setItems(items);
                    activity.videoList = items;
                    // The header takes the first video's author id, so an empty list leaves
                    // authorInfo's id as it was.
                    if (!activity.videoList.isEmpty() && activity.videoList.get(0).getAuthorId()!= null) {
                        activity.authorInfo.setId(activity.videoList.get(0).getAuthorId());
                        activity.headerView.setAuthorData(activity.authorInfo);
                    }

                } else {
                    activity.adapter.appendItems(items);
                    if (!activity.videoList.isEmpty() && activity.videoList.get(0).getAuthorId()!= null) {
                        activity.authorInfo.setId(activity.videoList.get(0).getAuthorId());
                        activity.headerView.setAuthorData(activity.authorInfo);
                    }
                    LogUtil.log("WWW", "总数据" + activity.videoList.size());
                }

                // A page of at least 20 items means more may follow, so loading stays true and
                // load-more can ask for the next page. For example, 20 items keeps it on and 19
                // turns it off.
                if (items.size() >= 20) {
                    activity.loading = true;
                } else {
                    activity.loading = false;
                }
            }
            // Header data is set on every OK reply, even when the item list is null.
            activity.headerView.setAuthorData(activity.authorInfo);
            activity.headerView.setActivityData((Activity) activity.context);
            // The count is parsed only when it is non-empty. A non-numeric string would make
            // parseInt throw NumberFormatException.
            if (!StringUtil.isEmpty(activity.videoCount)) {
                activity.headerView.setVideoCnt(Integer
                        .parseInt(activity.videoCount));
            }
        } else {
            // Only a load-more request rolls pageNumber back. For example, a failed request for
            // page 3 returns pageNumber to 2, so the next load-more asks for 3 again.
            if (activity.pendingRefresh) {
                activity.pendingRefresh = false;
                activity.pageNumber--;
            }
            // A null message falls back to the network-failure text.
            String toastInfo = message != null ? message : "网络连接失败，请检查网络";
            ToastUtil.show(activity.context, toastInfo);
        }
        LogUtil.log("WWW", "视频小时");
        // Runs after both OK and non-OK replies. It calls onLoadMore and, when a pull started this
        // load, finishRefresh; the refreshing flag is not reset here.
        activity.onLoadMore();
        if (activity.refreshing) {
            activity.finishRefresh();
        }

    }

    @Override
    public void onError() {
        // Unlike onSuccess, the error paths call onRefreshData instead of finishRefresh, and they
        // clear exited so a new pull can start a load.
        activity.onRefreshData();
        activity.exited = false;
        if (activity.pendingRefresh) {
            activity.pendingRefresh = false;
            activity.pageNumber--;
        }
    }

    @Override
    public void onNetworkError() {
        activity.onRefreshData();
        activity.exited = false;
        if (activity.pendingRefresh) {
            activity.pendingRefresh = false;
            activity.pageNumber--;
        }
    }
}
