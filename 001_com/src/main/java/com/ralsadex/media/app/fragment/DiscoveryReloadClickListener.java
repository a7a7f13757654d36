package com.ralsadex.media.app.fragment;

import android.view.View;

class DiscoveryReloadClickListener implements View.OnClickListener {

	final DiscoveryFragment discoveryFragment;

	DiscoveryReloadClickListener(DiscoveryFragment discoveryFragment) {
		this.discoveryFragment = discoveryFragment;
	}

	@Override
	public void onClick(View v) {
		discoveryFragment.setSectionVisibility(0, 8, 8);
		// Type 0 is the only type for which DiscoveryLoadCallback.onNetworkError can show its
		// error state.
		discoveryFragment.loadSection(0);
	}
}
