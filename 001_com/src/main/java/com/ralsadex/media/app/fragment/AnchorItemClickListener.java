package com.ralsadex.media.app.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the category strip selects that category's page.
 */
class AnchorItemClickListener implements AdapterView.OnItemClickListener {

	final AnchorFragment fragment;

	AnchorItemClickListener(AnchorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The strip position is used as the tab index, so the strip order must match the page
		// order.
		fragment.selectTab(position, view);
	}
}
