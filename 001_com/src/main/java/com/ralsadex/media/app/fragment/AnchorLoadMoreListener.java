/*
 * Starts a type 3 load for the selected item's token when the last list item shows, using
 * initialized as a latch; AnchorPageCallback.onError clears it again.
 */
package com.ralsadex.media.app.fragment;

class AnchorLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

	final AnchorFragment anchorFragment;

	AnchorLoadMoreListener(AnchorFragment anchorFragment) {
		this.anchorFragment = anchorFragment;
	}

	@Override
	public void onLastItemVisible() {
		if (!anchorFragment.initialized) {
			anchorFragment.initialized = true;
			anchorFragment.loadItems(3, anchorFragment.items.get(anchorFragment.selectedIndex).getToken());
		}
	}
	
}
