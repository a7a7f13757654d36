/*
 * Flips between fullscreen and normal layout, reading VideoDetailActivity's isFullscreen flag to
 * choose between exitFullscreen and enterFullscreen.
 */
package com.ralsadex.media;

import android.view.View;

class PlayToggleClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    PlayToggleClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isFullscreen) {
            activity.exitFullscreen();
        } else {
            activity.enterFullscreen();
        }
    }
}
