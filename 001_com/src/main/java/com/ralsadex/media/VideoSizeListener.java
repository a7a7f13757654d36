/*
 * Updates the play button once the player reports a visible video at least 10 by 10 in size and
 * the screen is not in fullscreen. The callback's own arguments are not used.
 */
package com.ralsadex.media;

import com.dornero.playerlibrary.e;

class VideoSizeListener implements e {
    final VideoDetailActivity activity;

    VideoSizeListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, int i2) {
        if (activity.playerView != null && activity.playerView.getVisiableVideoWidth() >= 10 && activity.playerView.getVisiableVideoHeight() >= 10 && !activity.isFullscreen) {
            activity.setPlayButtonState(true);
        }
    }
}
