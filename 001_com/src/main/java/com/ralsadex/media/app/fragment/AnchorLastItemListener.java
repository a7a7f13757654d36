package com.ralsadex.media.app.fragment;

import com.handmark.pulltorefresh.library.r;

class AnchorLastItemListener implements r {

    AnchorLastItemListener(AnchorFragment fragment) {
        this.fragment = fragment;
    }

    final AnchorFragment fragment;

    @Override
    public void a() {
        // Sends one request until initialized is reset; AnchorItemsCallback.onError sets it back
        // to false.
        if (!fragment.initialized) {
            fragment.initialized = true;
            fragment.setupArgs(3, fragment.items.get(fragment.selectedIndex).getToken());
        }
    }
}
