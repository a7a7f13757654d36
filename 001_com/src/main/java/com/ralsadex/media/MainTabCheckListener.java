/*
 * Switches the main screen's tabs and records page analytics for each switch.
 */
package com.ralsadex.media;

import android.widget.RadioGroup;

import com.analytics.page.TabTagManager;

class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;

	MainTabCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The previous tab's page must be ended before currentTabId is overwritten below. Titles
		// are looked up by tab id, and an id with no entry yields null.
		TabTagManager.endPage((String) this.activity.tabTitles.get(Integer.valueOf(this.activity.currentTabId)));
		TabTagManager.startPage((String) this.activity.tabTitles.get(Integer.valueOf(checkedId)));
		this.activity.currentTabId = checkedId;
		this.activity.showFragment(checkedId);
		switch (checkedId) {
		// Only this tab triggers a refresh, and only if the static callback has been set.
		case R.id.fl_inner:
			if (MainActivity.callback != null)
				MainActivity.callback.refresh();
			break;
		}
	}
}
