/*
 * Opens RankingActivity on click, building the intent from the fragment's host activity and
 * starting it through the fragment, with no extras and no result requested.
 */
package com.ralsadex.media.app.fragment;

import android.content.Intent;
import android.view.View;

import com.ralsadex.media.RankingActivity;

class DiscoveryRankingClickListener implements View.OnClickListener {

	final DiscoveryFragment discoveryFragment;

	DiscoveryRankingClickListener(DiscoveryFragment discoveryFragment) {
		this.discoveryFragment = discoveryFragment;
	}

	@Override
	public void onClick(View view) {
		Intent mIntent = new Intent(discoveryFragment.getActivity(), RankingActivity.class);
		discoveryFragment.startActivity(mIntent);
	}

}
