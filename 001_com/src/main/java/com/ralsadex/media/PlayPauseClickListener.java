/*
 * When a player exists, hides the collapse button, calls playerView.b(), and posts message 8 at
 * once, which VideoDetailHandler handles with showLoadingView.
 */
package com.ralsadex.media;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    PlayPauseClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.playerView != null) {
            activity.collapseButton.setVisibility(View.GONE);
            activity.playerView.b();
            activity.uiHandler.sendEmptyMessage(8);
        }
    }
}
