/*
 * Routes swipe-menu clicks on the history list. Only button index 0 acts, deleting the row at
 * position through HistoryAdapter.deleteItem, and other indices are ignored.
 */
package com.ralsadex.media.app.adapter;

import com.ralsadex.media.app.widget.swipemenulistview.OnMenuItemClickListener;
import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenu;

class HistoryDeleteListener implements OnMenuItemClickListener {
	final HistoryAdapter adapter;

	HistoryDeleteListener(HistoryAdapter paramHistoryAdapter) {
		this.adapter = paramHistoryAdapter;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu paramSwipeMenu, int index) {
		switch (index) {
		default:
			return;
		case 0:
			this.adapter.deleteItem(position);
			return;
		}
	}
}
