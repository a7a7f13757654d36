package com.ralsadex.media.app.adapter;

import com.ralsadex.media.app.widget.swipemenulistview.OnMenuItemClickListener;
import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenu;

class SwipeDeleteListener implements OnMenuItemClickListener {
	final SwipeListAdapter adapter;

	SwipeDeleteListener(SwipeListAdapter paramSwipeListAdapter) {
		this.adapter = paramSwipeListAdapter;
	}

	/**
	 * Only menu button 0 acts, passing null and the row position to onItemActionClick. Other buttons
	 * are ignored.
	 */
	@Override
	public void onMenuItemClick(int position, SwipeMenu paramSwipeMenu, int index) {
		switch (index) {
		default:
			return;
		case 0:
			this.adapter.listener.onItemActionClick(null, position);
			return;
		}
	}
}
