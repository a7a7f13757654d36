package com.ralsadex.media.app.fragment;

class AnchorLoadMoreListener implements com.handmark.pulltorefresh.library.r {

	final AnchorFragment anchorFragment;

	AnchorLoadMoreListener(AnchorFragment anchorFragment) {
		this.anchorFragment = anchorFragment;
	}

	@Override
	public void a() {
		// Unlike the video list there is no page-count check here; only the flag prevents repeats.
		if (!anchorFragment.moreRequested) {
			anchorFragment.moreRequested = true;
			anchorFragment.requestData(3, anchorFragment.categories.get(anchorFragment.currentCategory).getKey());
		}
	}
	
}
