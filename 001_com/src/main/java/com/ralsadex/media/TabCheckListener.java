package com.ralsadex.media;

import android.widget.RadioGroup;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	TabCheckListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		com.b.a.b_2.b((String) activity.pageNames.get(activity.currentTabId));
		com.b.a.b_2.a((String) activity.pageNames.get(checkedId));
		activity.currentTabId = checkedId;
		activity.switchTab(checkedId);
		switch (checkedId) {
		case R.id.live_content_collect:
			if (MainActivity.collectListener != null)
				MainActivity.collectListener.refresh();
			break;
		}
	}
}
