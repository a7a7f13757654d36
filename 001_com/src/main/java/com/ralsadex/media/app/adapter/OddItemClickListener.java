/*
 * Click handler for the odd-indexed entry of a two-per-row AnchorListAdapter grid: row p maps to
 * items index 2p+1, so row 3 reads index 7. Fast repeat clicks and entries with a null id are
 * ignored. Otherwise MainActivity opens the live room or login for that id.
 */
package com.ralsadex.media.app.adapter;

import android.view.View;

import com.ralsadex.media.MainActivity;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.util.ClickFilter;

class OddItemClickListener implements View.OnClickListener {
	final AnchorListAdapter adapter;
	private final int position;

	OddItemClickListener(AnchorListAdapter paramAnchorListAdapter, int paramInt) {
		this.adapter = paramAnchorListAdapter;
		this.position = paramInt;
	}

	@Override
	public void onClick(View paramView) {
		if (ClickFilter.isFastClick())
			return;
		if (this.adapter.items.get(1 + 2 * this.position).getId() == null) {
			return;
		}
		((MainActivity) this.adapter.context).openLiveRoomOrLogin(((ChannelEntry) this.adapter.items.get(1 + 2 * this.position)).getId());
	}
}
