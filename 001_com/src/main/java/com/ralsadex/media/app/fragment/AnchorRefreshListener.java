package com.ralsadex.media.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m;
import com.handmark.pulltorefresh.library.t;

class AnchorRefreshListener implements t<ListView> {

    AnchorRefreshListener(AnchorFragment fragment) {
        this.fragment = fragment;
    }

    final AnchorFragment fragment;

    @Override
    public void a(m<ListView> refreshView) {
        // Reloads the selected category with mode 2. Throws if items is null or selectedIndex is
        // out of range.
        fragment.setupArgs(2, fragment.items.get(fragment.selectedIndex).getToken());
    }
}
