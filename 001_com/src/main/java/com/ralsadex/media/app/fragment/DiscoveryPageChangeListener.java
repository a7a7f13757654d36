package com.ralsadex.media.app.fragment;

import android.support.v4.view.cu;

class DiscoveryPageChangeListener implements cu {

    final DiscoveryFragment discoveryFragment;

    DiscoveryPageChangeListener(DiscoveryFragment discoveryFragment) {
        this.discoveryFragment = discoveryFragment;
    }

    @Override
    public void a(int position, float positionOffset,
                  int positionOffsetPixels) {

    }

    @Override
    public void a(int position) {
        discoveryFragment.updateBannerIndicator();
        // restart the timer that advances the banner
        discoveryFragment.handler.removeMessages(1);
        // Removing first keeps only one pending advance; otherwise each page change would add
        // another and the rotation would speed up.
        discoveryFragment.handler.sendEmptyMessageDelayed(1, 4000);
    }

    @Override
    public void b(int state) {
    }

}
