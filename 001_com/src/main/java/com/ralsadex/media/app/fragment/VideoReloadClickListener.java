/*
 * On click, calls VideoFragment.requestData with 0 and "0", whatever item is currently selected.
 */
package com.ralsadex.media.app.fragment;

import android.view.View;

class VideoReloadClickListener implements View.OnClickListener {

	final VideoFragment videoFragment;

	VideoReloadClickListener(VideoFragment videoFragment) {
		this.videoFragment = videoFragment;
	}


	@Override
	public void onClick(View view) {
		videoFragment.requestData(0,"0");
	}
}
