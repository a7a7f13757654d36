package com.ralsadex.media;

import android.widget.PopupWindow;

class RankingDismissListener implements PopupWindow.OnDismissListener {

	final RankingActivity activity;
	RankingDismissListener(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// The arrow returns only when more than one tab exists, as in the initial title setup.
		if (activity.tabNames.size() > 1) {
			activity.titleView.setCompoundDrawables(null, null, activity.arrowDrawable,
					null);
		}

	}

}
