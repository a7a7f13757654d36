/*
 * Forwards list item clicks to VideoFragment.onCategorySelected with the position and the clicked
 * view, and ignores any click whose position is negative.
 */
package com.ralsadex.media.app.fragment;

import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {

	final VideoFragment videoFragment;

	VideoItemClickListener(VideoFragment videoFragment) {
		this.videoFragment = videoFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position >= 0){
			videoFragment.onCategorySelected(position, view);
		}
	}
	
}
