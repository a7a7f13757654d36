/*
 * Switches playback to the recommended video at index 4 of videoList, then clears
 * recommendAdapter's comments when an adapter exists. videoList must hold at least five entries.
 */
package com.ralsadex.media;

import android.view.View;

import com.ralsadex.media.app.bean.ChannelEntry;

class ItemFourClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ItemFourClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchVideo(((ChannelEntry) activity.videoList.get(4)).getId());
        if (activity.recommendAdapter != null)
            activity.recommendAdapter.clearComments();
    }
}
