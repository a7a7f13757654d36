/*
 * Pull-to-refresh on a tab's list sends ACTION_LIST_NEW at the fragment's currentIndex, not at the
 * position of the view that was pulled, so page 1 is reloaded for the tab currently shown.
 */
package com.ralsadex.media.app.module.channel;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class ListRefreshListener implements OnRefreshListener<RecyclerView> {

    final ChannelFragment fragment;

    ListRefreshListener(ChannelFragment mediafragment)
    {
        fragment = mediafragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView){
    	fragment.onAction("ACTION_LIST_NEW", fragment.currentIndex, null);
    }
}
