/*
 * When the last item of the recommend list becomes visible, asks recommendAdapter for the next
 * page for type "VIDEO" and the current video id.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.widget.OnLastItemVisibleListener;

class ReloadCallback implements OnLastItemVisibleListener {
    final VideoDetailActivity activity;

    ReloadCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.recommendAdapter.loadNextPage("VIDEO", activity.videoId);
    }
}
