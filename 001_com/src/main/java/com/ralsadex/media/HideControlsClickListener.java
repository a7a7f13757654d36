/*
 * Hides the play/pause icon, calls playerView.c(), and queues handler message 8 to fire five
 * seconds later.
 */
package com.ralsadex.media;

import android.view.View;

class HideControlsClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    HideControlsClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playPauseIcon.setVisibility(View.GONE);
        activity.playerView.c();
        activity.uiHandler.sendEmptyMessageDelayed(8, 5000);
    }
}
