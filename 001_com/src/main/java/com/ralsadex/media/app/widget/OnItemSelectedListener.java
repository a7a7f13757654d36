package com.ralsadex.media.app.widget;

/**
 * Receives the position picked in SpinnerPopup's list, as passed on by PopupItemClickListener.
 */
public interface OnItemSelectedListener {

	public void onSelected(int position);
}
