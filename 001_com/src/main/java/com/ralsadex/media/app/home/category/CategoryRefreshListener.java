package com.ralsadex.media.app.home.category;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class CategoryRefreshListener implements OnRefreshListener<RecyclerView> {

    final CategoryFragment fragment;

    CategoryRefreshListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pull-to-refresh reloads the first page of the current tab.
     */
    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Uses the same currentPage as load more; the action name, not the position, picks first
        // page or next page.
        fragment.onResult("ACTION_LIST_NEW", fragment.currentPage, null);
    }
}
