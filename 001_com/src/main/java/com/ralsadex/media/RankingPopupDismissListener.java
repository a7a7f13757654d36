/*
 * When the category popup closes, puts back the down arrow on the category view, only if there are
 * at least two categories.
 */
package com.ralsadex.media;

import android.widget.PopupWindow;

class RankingPopupDismissListener implements PopupWindow.OnDismissListener {
	
	final RankingActivity activity;
	
	 RankingPopupDismissListener(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		if (activity.categoryNames.size()> 1) {
			activity.categoryView.setCompoundDrawables(null, null, activity.arrowDown, null);
		}
	}
}
