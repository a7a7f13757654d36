/*
 * On a pager page change, selects the matching category view, resets the header and reloads the
 * grid in mode 1 with that page's category token. The scroll callbacks are empty.
 */
package com.ralsadex.media.app.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class VideoPageChangeListener implements OnPageChangeListener {

    VideoPageChangeListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    final VideoFragment fragment;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectPage(position, fragment.categoryAdapter.getView(position, null, null));
        fragment.initHeader();
        // position indexes videos directly, so the pager must have one page per category, in the
        // same order.
        fragment.setupArgs(1, fragment.videos.get(position).getToken());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
