package com.ralsadex.media.app.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.view.bc;
import android.view.View;

class VideoBannerAdapter extends bc {

	final VideoFragment videoFragment;

	VideoBannerAdapter(VideoFragment videoFragment) {
		this.videoFragment = videoFragment;
	}

	@Override
	public int b() {
		// A null list counts as empty.
		return videoFragment.bannerViews == null ? 0 : videoFragment.bannerViews.size();
	}

	/**
	 * The identity check holds because a(View, int) returns the same view it adds to the
	 * container.
	 */
	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public void a(View container, int position, Object object) {
		((ViewPager) container).removeView(videoFragment.bannerViews.get(position));
	}

	@Override
	public Object a(View container, int position) {
		((ViewPager) container).addView(videoFragment.bannerViews.get(position));
		return videoFragment.bannerViews.get(position);
	}

}
