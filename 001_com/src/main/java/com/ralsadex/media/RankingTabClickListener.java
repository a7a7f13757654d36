/*
 * Tab click handler: jumps the ViewPager to its tab without smooth scrolling and moves the
 * indicator there with zero offset.
 */
package com.ralsadex.media;

import android.view.View;

class RankingTabClickListener implements View.OnClickListener {
	/**
	 * Page index this tab selects, fixed at construction.
	 */
	private final int tabIndex;

	final RankingActivity activity;
	
	 RankingTabClickListener(RankingActivity activity, int tabIndex) {
		this.activity = activity;
		 this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(tabIndex, false);
		activity.scrollIndicator(tabIndex, 0.0F);
	}
}
