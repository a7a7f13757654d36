package com.ralsadex.media.app.widget.swipemenulistview;

/**
 * Fills the menu that a swiped row of a {@link SwipeMenuListView} shows.
 */
public interface SwipeMenuCreator {
	/**
	 * Called with a fresh, empty menu each time the open row is drawn.
	 */
	void create(SwipeMenu menu);
}
