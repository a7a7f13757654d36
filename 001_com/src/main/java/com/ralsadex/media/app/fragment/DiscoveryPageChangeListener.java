/*
 * Keeps the discovery banner's indicator and auto-scroll in step with the pager: each page
 * selection refreshes the indicator and restarts a 4000 ms delayed message 1 on autoScrollHandler.
 */
package com.ralsadex.media.app.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class DiscoveryPageChangeListener implements OnPageChangeListener {

    final DiscoveryFragment discoveryFragment;

    DiscoveryPageChangeListener(DiscoveryFragment discoveryFragment) {
        this.discoveryFragment = discoveryFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        discoveryFragment.refreshIndicator();
        // restart the timer that advances the banner
        discoveryFragment.autoScrollHandler.removeMessages(1);
        // Removing first leaves one pending advance, so a manual swipe resets the delay instead of
        // adding a second timer.
        discoveryFragment.autoScrollHandler.sendEmptyMessageDelayed(1, 4000);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
