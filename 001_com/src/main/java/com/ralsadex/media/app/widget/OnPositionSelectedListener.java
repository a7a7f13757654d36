package com.ralsadex.media.app.widget;

/**
 * Callback that receives the position of a selected item.
 */
public interface OnPositionSelectedListener {

	void onItemSelected(int position);
}
