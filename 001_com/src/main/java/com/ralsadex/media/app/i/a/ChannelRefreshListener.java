package com.ralsadex.media.app.i.a;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m;
import com.handmark.pulltorefresh.library.t;

/**
 * @ClassName: ChannelRefreshListener
 * @Description: 下拉刷新监听器
 */
class ChannelRefreshListener implements t<ListView>
{
    final CategoryFragment fragment;

    ChannelRefreshListener(CategoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(m<ListView> refreshView)
    {
        fragment.onAction("ACTION_LIST_NEW", fragment.currentIndex,
            null);
    }
}
