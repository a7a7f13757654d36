/*
 * Keeps RankingActivity's tab strip in step with its ViewPager. Scrolling moves the indicator by
 * position and fractional offset, and selecting a page highlights its tab.
 */
package com.ralsadex.media;

class RankingPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final RankingActivity activity;
	
	RankingPageChangeListener(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		activity.scrollIndicator(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		activity.highlightTab(position);
	}
}
