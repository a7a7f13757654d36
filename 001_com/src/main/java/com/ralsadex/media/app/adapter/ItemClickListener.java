package com.ralsadex.media.app.adapter;

import android.view.View;

/**
 * Forwards the click and its captured position to onItemClick of the adapter's parent.
 */
class ItemClickListener implements View.OnClickListener {
	final AttentionListAdapter parent;
	private final int position;

	ItemClickListener(AttentionListAdapter adapter,int position) {
		this.parent = adapter;
		this.position=position;
	}

	@Override
	public void onClick(View view) {

		parent.parent.onItemClick(view,position);
	}
}
