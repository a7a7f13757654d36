/*
 * Shared handler for when the last item becomes visible. When a tab's list reaches its end, it
 * asks the fragment for ACTION_LIST_MORE on currentIndex, the selected tab.
 */
package com.ralsadex.media.app.i.a;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

/**
 * @ClassName: ListLoadMoreListener
 * @Description: 加载更多
 */
class ListLoadMoreListener implements OnLastItemVisibleListener
{
    final CategoryFragment fragment;

    ListLoadMoreListener(CategoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible()
    {
        fragment.onAction("ACTION_LIST_MORE", fragment.currentIndex,
            null);
    }
}
