/*
 * Switches playback to the recommended video at index 3 of videoList, then clears
 * recommendAdapter's comments when an adapter exists. videoList must hold at least four entries.
 */
package com.ralsadex.media;

import android.view.View;

import com.ralsadex.media.app.bean.ChannelEntry;

class ItemThreeClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ItemThreeClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchVideo(((ChannelEntry) activity.videoList.get(3)).getId());
        if (activity.recommendAdapter != null)
            activity.recommendAdapter.clearComments();
    }
}
