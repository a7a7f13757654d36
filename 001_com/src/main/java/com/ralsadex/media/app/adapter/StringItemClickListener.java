/*
 * Captures a row position and, on click, passes it to the adapter's item listener, which must
 * already be set.
 */
package com.ralsadex.media.app.adapter;

import android.view.View;

class StringItemClickListener implements View.OnClickListener {
	final StringListAdapter parent;
	private final int position;

	StringItemClickListener(StringListAdapter adapter,int position) {
		this.parent = adapter;
		this.position=position;
	}

	@Override
	public void onClick(View view) {
		parent.itemListener.onItemClick(position);
	}
}
