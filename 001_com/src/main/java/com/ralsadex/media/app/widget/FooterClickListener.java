/*
 * Forwards footer clicks to the DistanceListView's footer listener, and does nothing when none is
 * set.
 */
package com.ralsadex.media.app.widget;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

	final DistanceListView listView;

	FooterClickListener(DistanceListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		if (listView.footerClickListener != null) {
			listView.footerClickListener.onFooterClick();
		}
	}
}
