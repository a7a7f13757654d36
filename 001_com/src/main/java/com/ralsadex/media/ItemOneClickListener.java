/*
 * Switches playback to the recommended video at index 1 of videoList, then clears
 * recommendAdapter's comments when an adapter exists. videoList must hold at least two entries.
 */
package com.ralsadex.media;

import android.view.View;

import com.ralsadex.media.app.bean.ChannelEntry;

class ItemOneClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ItemOneClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchVideo(((ChannelEntry) activity.videoList.get(1)).getId());
        if (activity.recommendAdapter != null)
            activity.recommendAdapter.clearComments();
    }
}
