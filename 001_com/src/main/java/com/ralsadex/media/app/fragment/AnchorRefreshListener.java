/*
 * On pull-to-refresh, reloads the selected category's items in mode 2. AnchorItemsCallback treats
 * that mode as a plain replace that does not show the page again.
 */
package com.ralsadex.media.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class AnchorRefreshListener implements OnRefreshListener<ListView> {

    AnchorRefreshListener(AnchorFragment fragment) {
        this.fragment = fragment;
    }

    final AnchorFragment fragment;

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadItems(2, fragment.items.get(fragment.selectedIndex).getToken());
    }
}
