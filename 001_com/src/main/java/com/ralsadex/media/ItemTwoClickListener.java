/*
 * Switches playback to the recommended video at index 2 of videoList, then clears
 * recommendAdapter's comments when an adapter exists. videoList must hold at least three entries.
 */
package com.ralsadex.media;

import android.view.View;

import com.ralsadex.media.app.bean.ChannelEntry;

class ItemTwoClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ItemTwoClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchVideo(((ChannelEntry) activity.videoList.get(2)).getId());
        if (activity.recommendAdapter != null)
            activity.recommendAdapter.clearComments();
    }
}
