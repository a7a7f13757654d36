/*
 * Reacts to a ViewPager page change: it highlights the matching tab, resets the header, then
 * reloads the list in mode 1 for that page's category token. The scroll callbacks do nothing.
 */
package com.ralsadex.media.app.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class AnchorPageChangeListener implements OnPageChangeListener {

    AnchorPageChangeListener(AnchorFragment fragment) {
        this.fragment = fragment;
    }

    final AnchorFragment fragment;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position, fragment.categoryAdapter.getView(position, null, null));
        fragment.initHeader();
        // position indexes items directly, so the pager pages and the categories must stay in the
        // same order.
        fragment.loadItems(1, fragment.items.get(position).getToken());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
