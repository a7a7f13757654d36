/*
 * When the category popup closes, puts the down arrow back on the category title, but only when
 * there is more than one category to pick from.
 */
package com.ralsadex.media;

import android.widget.PopupWindow;

class RankingDismissListener implements PopupWindow.OnDismissListener {

	final RankingActivity activity;
	RankingDismissListener(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		if (activity.categoryNames.size() > 1) {
			activity.categoryView.setCompoundDrawables(null, null, activity.arrowDown,
					null);
		}

	}

}
