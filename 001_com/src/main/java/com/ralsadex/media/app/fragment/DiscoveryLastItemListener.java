/*
 * Calls loadSection(1) whenever the list reports its last item visible, with the same "N" guard on
 * filterType as DiscoveryFooterClickListener.
 */
package com.ralsadex.media.app.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class DiscoveryLastItemListener implements OnLastItemVisibleListener {

    DiscoveryLastItemListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    final DiscoveryFragment fragment;

    @Override
    public void onLastItemVisible() {
        if (!"N".equals(fragment.filterType))
            fragment.loadSection(1);
    }
}
