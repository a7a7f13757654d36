package com.ralsadex.media.app.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.view.bc;
import android.view.View;

class AnchorBannerAdapter extends bc {

	final AnchorFragment anchorFragment;

	AnchorBannerAdapter(AnchorFragment anchorFragment) {
		this.anchorFragment = anchorFragment;
	}

	@Override
	public int b() {
		// A null list counts as empty.
		return anchorFragment.bannerViews == null ? 0 : anchorFragment.bannerViews.size();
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
		((ViewPager) container).removeView(anchorFragment.bannerViews.get(position));
	}

	@Override
	public Object a(View container, int position) {
		((ViewPager) container).addView(anchorFragment.bannerViews.get(position));
		return anchorFragment.bannerViews.get(position);
	}

}
