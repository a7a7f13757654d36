/*
 * Pages the fragment's bannerViews list in a ViewPager, reading that field again on every call
 * instead of keeping its own reference, so getCount, instantiateItem and destroyItem all work on
 * whatever list the fragment currently holds.
 */
package com.ralsadex.media.app.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

class VideoBannerAdapter extends PagerAdapter {

	final VideoFragment videoFragment;

	VideoBannerAdapter(VideoFragment videoFragment) {
		this.videoFragment = videoFragment;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so the pager shows nothing until bannerViews is set.
		return videoFragment.bannerViews == null ? 0 : videoFragment.bannerViews.size();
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
		((ViewPager) container).removeView(videoFragment.bannerViews.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(videoFragment.bannerViews.get(position));
		return videoFragment.bannerViews.get(position);
	}

}
