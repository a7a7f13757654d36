/*
 * Pull-to-refresh handler that restarts the video list from page 1. It marks the screen as
 * refreshing. Unless a load is already running (exited set), it sets that flag, clears the held
 * list and the adapter, and calls loadVideoList. The response callback later clears exited and,
 * seeing refreshing, calls finishRefresh.
 */
package com.ralsadex.media;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.ralsadex.media.app.util.LogUtil;

class PersonalCenterRefreshListener implements OnRefreshListener {

    final PersonalCenterActivity activity;

    PersonalCenterRefreshListener(PersonalCenterActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.refreshing = true;
        // A pull during a running load only sets refreshing, so no second request is sent.
        if (!activity.exited) {
            activity.exited = true;
            activity.pageNumber = 1;
            LogUtil.log("WWW", "------1");
            if (activity.videoList != null) {
                activity.videoList.clear();
            }
            activity.adapter.clearItems();
            LogUtil.log("WWW", "------mData.size()" + (activity.videoList == null ? 0 : activity.videoList.size()));
            activity.loadVideoList();
        }

    }

}
