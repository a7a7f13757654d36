/*
 * Pull-to-refresh calls loadSection(2). DiscoveryRetryClickListener calls the same method with 0,
 * and the footer and last-item listeners call it with 1.
 */
package com.ralsadex.media.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class DiscoveryRefreshListener implements OnRefreshListener<ListView> {

    DiscoveryRefreshListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    final DiscoveryFragment fragment;

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadSection(2);
    }
}
