package com.ralsadex.media.app.adapter;

/**
 * Callback that receives the adapter position of the row whose action was tapped.
 */
public interface OnItemActionListener {
	public void onItemClick(int position);
}
