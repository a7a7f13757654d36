/*
 * Click handler for a VideoListAdapter row that chooses a destination from the entry's type.
 * "LIVE", in any case, goes to the anchor through MyApplication. Otherwise, when the host
 * activity's FROM extra is "VIDEO_DETAIL", it returns the video id with result code 3 and
 * finishes. In every other case it starts VideoDetailActivity with that id. A null type does
 * nothing.
 */
package com.ralsadex.media.app.adapter;

import android.content.Intent;
import android.view.View;

import com.ralsadex.media.MyApplication;
import com.ralsadex.media.PersonalCenterActivity;
import com.ralsadex.media.VideoDetailActivity;
import com.ralsadex.media.app.bean.ChannelEntry;

class VideoItemClickListener implements View.OnClickListener {
	final VideoListAdapter adapter;
	private final int position;

	VideoItemClickListener(VideoListAdapter paramVideoListAdapter, int paramInt) {
		this.adapter = paramVideoListAdapter;
		this.position = paramInt;
	}

	@Override
	public void onClick(View paramView) {
		String type = this.adapter.items.get(this.position).getType();
		if (type != null) {
			if ("LIVE".equalsIgnoreCase(type)) {
				MyApplication.getInstance().goToAnchor(this.adapter.items.get(this.position).getId());
			} else if ("VIDEO_DETAIL".equals(((PersonalCenterActivity) this.adapter.context).getIntent().getStringExtra("FROM"))) {
					Intent localIntent = new Intent();
					localIntent.putExtra("videoid", this.adapter.items.get(this.position).getId());
					((PersonalCenterActivity) this.adapter.context).setResult(3, localIntent);
					((PersonalCenterActivity) this.adapter.context).finish();
			} else {
					Intent localIntent = new Intent(this.adapter.context, VideoDetailActivity.class);
					localIntent.putExtra("videoid", ((ChannelEntry) this.adapter.items.get(this.position)).getId());
					this.adapter.context.startActivity(localIntent);
			}
		}
	}
}
