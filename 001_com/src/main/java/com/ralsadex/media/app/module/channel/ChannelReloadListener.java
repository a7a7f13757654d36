/*
 * Click handler for the whole-page retry shown after a network error with no sections; it resends
 * the stored action at position 0 when that action is a String.
 */
package com.ralsadex.media.app.module.channel;

import android.view.View;

class ChannelReloadListener implements View.OnClickListener {
	final ChannelFragment fragment;
	private final Object argObj;

	ChannelReloadListener(ChannelFragment mediafragment, Object obj) {
		fragment = mediafragment;
		argObj = obj;
	}

	@Override
	public void onClick(View v) {
		if (argObj instanceof String) {
			fragment.onAction((String) argObj, 0, null);
		}
	}
}
