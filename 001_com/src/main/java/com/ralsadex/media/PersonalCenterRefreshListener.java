package com.ralsadex.media;

import com.handmark.pulltorefresh.library.m;
import com.handmark.pulltorefresh.library.t;
import com.ralsadex.media.app.util.LogUtil;

/**
 * Pull-to-refresh listener; exited acts as an in-progress flag to block overlapping refreshes.
 */
class PersonalCenterRefreshListener implements t {

    final PersonalCenterActivity activity;

    PersonalCenterRefreshListener(PersonalCenterActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a(m refreshView) {
        activity.refreshing = true;
        if (!activity.exited) {
            activity.exited = true;
            // A refresh restarts from page 1 with the list and adapter emptied first.
            activity.pageNumber = 1;
            LogUtil.log("WWW", "------1");
            activity.videoList.clear();
            activity.adapter.clear();
            LogUtil.log("WWW", "------mData.size()" + activity.videoList.size());
            activity.loadVideoList();
        }

    }

}
