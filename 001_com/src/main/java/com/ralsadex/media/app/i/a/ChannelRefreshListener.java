/*
 * Pull-to-refresh handler shared by every tab. It turns the gesture into ACTION_LIST_NEW for the
 * fragment's currentIndex, so page 1 of whichever tab is selected is reloaded.
 */
package com.ralsadex.media.app.i.a;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/**
 * @ClassName: ChannelRefreshListener
 * @Description: 下拉刷新监听器
 */
class ChannelRefreshListener implements OnRefreshListener<ListView>
{
    final CategoryFragment fragment;

    ChannelRefreshListener(CategoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        fragment.onAction("ACTION_LIST_NEW", fragment.currentIndex,
            null);
    }
}
