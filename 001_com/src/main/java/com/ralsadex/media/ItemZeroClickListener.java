/*
 * Switches playback to the recommended video at index 0 of videoList, then clears
 * recommendAdapter's comments when an adapter exists. videoList must not be empty.
 */
package com.ralsadex.media;

import android.view.View;

import com.ralsadex.media.app.bean.ChannelEntry;

class ItemZeroClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ItemZeroClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchVideo(((ChannelEntry) activity.videoList.get(0)).getId());
        if (activity.recommendAdapter != null)
            activity.recommendAdapter.clearComments();
    }
}
