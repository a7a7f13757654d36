/*
 * Load-more listener for the personal center list. It asks for the next page only when more pages
 * may exist (loading) and no page request is pending.
 */
package com.ralsadex.media;

import com.handmark.pulltorefresh.library.k;
import com.ralsadex.media.app.util.LogUtil;

class PersonalCenterLoadMoreListener implements k {

    final PersonalCenterActivity activity;

    PersonalCenterLoadMoreListener(PersonalCenterActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a() {
        LogUtil.log("WWW", "------2");
		// PersonalCenterVideoListCallback clears pendingRefresh on OK and steps pageNumber back on
		// failure, so a failed page is asked for again.
		if (activity.loading && !activity.pendingRefresh) {
            activity.pendingRefresh = true;
            activity.pageNumber++;
            activity.loadVideoList();
        }
    }
}
