/*
 * Keeps the fragment's currentIndex in step with the pager and shows a tab's list once a swipe
 * settles. Only onPageScrollStateChanged acts on the pager's state.
 */
package com.ralsadex.media.app.i.a;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * @ClassName: TabPageChangeListener
 * @Description: 频道切换监听
 */
class TabPageChangeListener implements OnPageChangeListener
{
    final CategoryFragment fragment;

    TabPageChangeListener(CategoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        int index = fragment.viewPager.getCurrentItem();
        // Example: a swipe from tab 0 to tab 2 passes through non-idle states, which are ignored.
        // The idle report then finds 0 not equal to 2, stores 2 and sends ACTION_LIST_CHANGE for
        // tab 2.
        if (state == ViewPager.SCROLL_STATE_IDLE
            && fragment.currentIndex != index)
        {
            fragment.currentIndex = index;

            // 加载相应频道
            fragment.onAction("ACTION_LIST_CHANGE",
                fragment.currentIndex, null);
        }
    }
}
