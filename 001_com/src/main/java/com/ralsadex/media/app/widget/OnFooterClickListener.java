package com.ralsadex.media.app.widget;

/**
 * Callback fired by FooterClickListener when the list footer is clicked.
 */
public interface OnFooterClickListener {

	public void onFooterClick();
}
