/*
 * Pages the fragment's pageViews list in a ViewPager, reading that field again on every call
 * instead of keeping its own reference, so getCount, instantiateItem and destroyItem all work on
 * whatever list the fragment currently holds.
 */
package com.ralsadex.media.app.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

class AnchorBannerAdapter extends PagerAdapter {

	final AnchorFragment anchorFragment;

	AnchorBannerAdapter(AnchorFragment anchorFragment) {
		this.anchorFragment = anchorFragment;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so the pager shows nothing until pageViews is set.
		return anchorFragment.pageViews == null ? 0 : anchorFragment.pageViews.size();
	}

	/**
	 * The identity check holds because instantiateItem returns the same view it adds to the
	 * container.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(anchorFragment.pageViews.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(anchorFragment.pageViews.get(position));
		return anchorFragment.pageViews.get(position);
	}

}
