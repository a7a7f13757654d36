package com.ralsadex.media.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m;
import com.handmark.pulltorefresh.library.t;

class DiscoveryRefreshListener implements t<ListView> {

    DiscoveryRefreshListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    final DiscoveryFragment fragment;

    @Override
    public void a(m<ListView> refreshView) {
        // Reloads with mode 2; unlike the load-more listeners, filterType is not checked.
        fragment.setupArgs(2);
    }
}
