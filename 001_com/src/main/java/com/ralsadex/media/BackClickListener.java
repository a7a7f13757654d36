/*
 * Releases the player before finishing VideoDetailActivity, so playback stops together with the
 * screen.
 */
package com.ralsadex.media;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    BackClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.releasePlayer();
        activity.finish();
    }
}
