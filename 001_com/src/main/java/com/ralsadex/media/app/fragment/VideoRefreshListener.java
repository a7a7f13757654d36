/*
 * Pull-to-refresh on the RecyclerView reloads the selected tab in mode 2. VideoPageCallback
 * handles that mode as a replace that does not select the tab again.
 */
package com.ralsadex.media.app.fragment;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class VideoRefreshListener implements OnRefreshListener<RecyclerView> {

    VideoRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    final VideoFragment fragment;

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        fragment.setupArgs(2, fragment.videos.get(fragment.selectedIndex).getToken());
    }
}
