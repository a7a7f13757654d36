package com.ralsadex.media.app.widget;

/**
 * A row of the {@link CategoryPopup} was picked.
 */
public interface OnCategorySelectedListener {
	void onCategorySelected(int position);
}
