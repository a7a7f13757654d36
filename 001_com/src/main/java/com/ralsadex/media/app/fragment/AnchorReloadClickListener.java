/*
 * On click, requests a type 0 load with the literal token "0" rather than the selected item's
 * token.
 */
package com.ralsadex.media.app.fragment;

import android.view.View;

class AnchorReloadClickListener implements View.OnClickListener {

	final AnchorFragment anchorFragment;

	AnchorReloadClickListener(AnchorFragment anchorFragment) {
		this.anchorFragment = anchorFragment;
	}

	@Override
	public void onClick(View view) {
		anchorFragment.loadItems(0,"0");
	}

}
