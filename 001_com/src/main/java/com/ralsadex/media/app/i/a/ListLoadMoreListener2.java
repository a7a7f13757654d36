/*
 * Implements f by sending ACTION_LIST_MORE for the fragment's currentIndex from a(), the same
 * load-more path that ListLoadMoreListener uses.
 */
package com.ralsadex.media.app.i.a;

import com.handmark.pulltorefresh.library.f;

/**
 * @ClassName: ListLoadMoreListener2
 * @Description: 加载更多
 */
class ListLoadMoreListener2 implements f
{
    final CategoryFragment fragment;

    ListLoadMoreListener2(CategoryFragment fragment)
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
