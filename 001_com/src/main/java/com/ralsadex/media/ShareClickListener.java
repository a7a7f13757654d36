/*
 * Starts sharing the current video by passing VideoDetailActivity's videoId to shareVideo.
 */
package com.ralsadex.media;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ShareClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareVideo(activity.videoId);
    }
}
