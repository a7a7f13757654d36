/*
 * Keeps fragment.currentIndex matched to the pager. Once scrolling settles to idle state 0 on a
 * different page, it stores the new index and sends ACTION_LIST_CHANGE, which loads that tab if it
 * has no rows yet.
 */
package com.ralsadex.media.app.module.channel;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PageChangeListener implements OnPageChangeListener {

    final ChannelFragment fragment;


    PageChangeListener(ChannelFragment mediafragment)
    {
        fragment = mediafragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        int currentItem = fragment.viewPager.getCurrentItem();
        if (i == 0 && fragment.currentIndex != currentItem) {
            fragment.currentIndex = currentItem;
            fragment.onAction("ACTION_LIST_CHANGE", fragment.currentIndex, null);
        }
    }

    @Override
    public void onPageSelected(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int pixels)
    {
    }
}
