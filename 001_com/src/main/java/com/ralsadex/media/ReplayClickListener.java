/*
 * Restarts playback from the featured row: hides that row, builds the player through initPlayer,
 * calls playerView.b(), and posts message 8 at once.
 */
package com.ralsadex.media;

import android.view.View;

class ReplayClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ReplayClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.featuredRow.setVisibility(View.GONE);
        // An existing player first has its play icon hidden and is released, so a new one is built
        // in its place.
        if (activity.playerView != null) {
            activity.playPauseIcon.setVisibility(View.GONE);
            activity.releasePlayer();
            activity.initPlayer();
            activity.playerView.b();
            activity.uiHandler.sendEmptyMessage(8);
            return;
        }
        activity.initPlayer();
        activity.playerView.b();
        activity.uiHandler.sendEmptyMessage(8);
    }
}
