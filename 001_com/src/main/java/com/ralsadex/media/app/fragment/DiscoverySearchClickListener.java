package com.ralsadex.media.app.fragment;

import android.content.Intent;
import android.view.View;

import com.ralsadex.media.SearchActivity;
import com.ralsadex.media.app.bean.MainSearchEntity;

class DiscoverySearchClickListener implements View.OnClickListener {

	final DiscoveryFragment discoveryFragment;

	DiscoverySearchClickListener(DiscoveryFragment discoveryFragment) {
		this.discoveryFragment = discoveryFragment;
	}

	@Override
	public void onClick(View view) {
		Intent mIntent = new Intent(discoveryFragment.getActivity(), SearchActivity.class);
		// Carries the hot room and hot video lists, which are still null if no home page has loaded.
		MainSearchEntity mMainSearchEntity = new MainSearchEntity();
		mMainSearchEntity.setLiveList(discoveryFragment.recommendList);
		mMainSearchEntity.setVideoList(discoveryFragment.hotList);
		// The receiver must read this same key.
		mIntent.putExtra("MAINSEARCHENTITY", mMainSearchEntity);
		discoveryFragment.startActivity(mIntent);
	}

}
