package com.ralsadex.media.app.adapter;

import android.content.Intent;
import android.view.View;

import com.ralsadex.media.VideoDetailActivity;

/**
 * Opens VideoDetailActivity with the entry's video id under "videoid". The position is fixed at
 * bind time, so it indexes the list as it stood then.
 */
class OpenVideoClickListener implements View.OnClickListener {
	final VideoRecyclerAdapter parent;
	private final int position;
	OpenVideoClickListener(VideoRecyclerAdapter adapter, int position) {
		this.parent = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(parent.context, VideoDetailActivity.class);
		intent.putExtra("videoid", parent.items.get(position).getId());
		parent.context.startActivity( intent);
	}
}
