package com.ralsadex.media.app.home.category;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class CategoryPageChangeListener implements OnPageChangeListener {

    final CategoryFragment fragment;

    CategoryPageChangeListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When the pager comes to rest on another page, that page becomes currentPage and is shown.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        int currentItem = fragment.viewPager.getCurrentItem();
        // State 0 is idle. Comparing the index avoids a reload when a swipe settles back on the
        // same page.
        if (state == 0 && fragment.currentPage != currentItem) {
            fragment.currentPage = currentItem;
            fragment.onResult("ACTION_LIST_CHANGE", fragment.currentPage, null);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int pixels) {
    }
}
