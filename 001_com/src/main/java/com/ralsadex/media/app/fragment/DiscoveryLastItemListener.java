package com.ralsadex.media.app.fragment;

import com.handmark.pulltorefresh.library.r;

class DiscoveryLastItemListener implements r {

    DiscoveryLastItemListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    final DiscoveryFragment fragment;

    @Override
    public void a() {
        // Skipped when filterType is "N", the value that makes DiscoveryLoginCallback report
        // NO_MORE.
        if (!"N".equals(fragment.filterType))
            fragment.setupArgs(1);
    }
}
