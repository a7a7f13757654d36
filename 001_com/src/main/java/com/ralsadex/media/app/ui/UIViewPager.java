package com.ralsadex.media.app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the tab pages (live and video tabs), declared in their layouts.
 */
public class UIViewPager extends ViewPager {

    public UIViewPager(Context context) {
        super(context);
    }

    /**
     * Needed so the pager can be inflated from layout XML.
     */
    public UIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
