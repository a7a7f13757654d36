package com.ralsadex.media.app.widget.swipemenulistview;

/**
 * A tap on button index of the menu opened on row position.
 */
public interface OnMenuItemClickListener {
	void onMenuItemClick(int position, SwipeMenu menu, int index);
}
