package com.ralsadex.media.app.listener;

import android.view.View;

/**
 * Row events of the attention lists: a tap on a row's button, and the action (swipe menu) of a row.
 */
public interface ItemClickListener {
	/**
	 * position indexes the row in the list that raised the event.
	 */
	void onItemClick(View view, int position);

	void onItemActionClick(View view, int position);
}
