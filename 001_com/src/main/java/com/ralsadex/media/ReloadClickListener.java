/*
 * On tap, loads recommendAdapter's next page for type "VIDEO" and the current video, the same as
 * ReloadCallback.
 */
package com.ralsadex.media;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ReloadClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recommendAdapter.loadNextPage("VIDEO", activity.videoId);
    }
}
