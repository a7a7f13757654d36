/*
 * Message handler for the discovery fragment: what 1 moves bannerPager forward one page, what 0
 * reports NO_MORE to refreshList, and any other code is ignored.
 */
package com.ralsadex.media.app.fragment;

import android.os.Handler;
import android.os.Message;

class DiscoveryHandler extends Handler {

    final DiscoveryFragment discoveryFragment;

    DiscoveryHandler(DiscoveryFragment discoveryFragment) {
        this.discoveryFragment = discoveryFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // advance the banner to its next page
            case 1:
                if (discoveryFragment.bannerPager != null) {
                    // A page change here fires DiscoveryPageChangeListener.onPageSelected, which
                    // posts message 1 again after 4000 ms, so the banner keeps advancing.
                    discoveryFragment.bannerPager.setCurrentItem(discoveryFragment.bannerPager.getCurrentItem() + 1);
                }
                break;
            case 0:
                discoveryFragment.refreshList.setResult(com.handmark.pulltorefresh.library.e.NO_MORE);
                break;
        }
    }
}
