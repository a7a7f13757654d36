/*
 * When a tab is checked, passes the previous tab's title and then the new one to b_2 before
 * updating currentTabId, and shows the matching fragment. Checking the collect tab also calls the
 * static callback's refresh when one is set.
 */
package com.ralsadex.media;

import android.widget.RadioGroup;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	TabCheckListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		com.b.a.b_2.b((String) activity.tabTitles.get(activity.currentTabId));
		com.b.a.b_2.a((String) activity.tabTitles.get(checkedId));
		activity.currentTabId = checkedId;
		activity.showFragment(checkedId);
		switch (checkedId) {
		case R.id.live_content_collect:
			if (MainActivity.callback != null)
				MainActivity.callback.refresh();
			break;
		}
	}
}
