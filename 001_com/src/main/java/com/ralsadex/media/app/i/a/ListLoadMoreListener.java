package com.ralsadex.media.app.i.a;

import com.handmark.pulltorefresh.library.r;

/**
 * @ClassName: ListLoadMoreListener
 * @Description: 加载更多
 */
class ListLoadMoreListener implements r
{
    final CategoryFragment fragment;

    ListLoadMoreListener(CategoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a()
    {
        fragment.onAction("ACTION_LIST_MORE", fragment.currentIndex,
            null);
    }
}
