/*
 * Click handler for a single tab's retry view. It resends the stored action at that tab's
 * position; for example, ACTION_LIST_NEW at position 2 leads to loadList(2).
 */
package com.ralsadex.media.app.module.channel;

import android.view.View;

class ItemRetryListener implements View.OnClickListener {

	private final Object argObj;
	private final int position;
	final ChannelFragment fragment;

	ItemRetryListener(ChannelFragment mediafragment, Object obj, int i) {
		fragment = mediafragment;
		argObj = obj;
		position = i;

	}

	@Override
	public void onClick(View v) {
		if (argObj instanceof String) {
			fragment.onAction((String) argObj, position, null);
		}
	}
}
