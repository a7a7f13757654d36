/*
 * Implements the pull-to-refresh library's f callback by asking the fragment for a type 3 load,
 * using the token of the item at the fragment's selectedIndex.
 */
package com.ralsadex.media.app.fragment;

class AnchorBottomListener implements com.handmark.pulltorefresh.library.f {

	final AnchorFragment anchorFragment;

	AnchorBottomListener(AnchorFragment anchorFragment) {
		this.anchorFragment = anchorFragment;
	}

	@Override
	public void a() {
		// Requests type 3 directly, without checking or setting initialized.
		anchorFragment.loadItems(3, anchorFragment.items.get(anchorFragment.selectedIndex).getToken());
	}
	
}
