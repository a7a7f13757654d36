/*
 * Toggles the player control overlay on tap. Hidden controls are shown, and message 8
 * (showLoadingView in VideoDetailHandler) is queued for five seconds later. When the controls are
 * already visible, playerView.d() is called if a player exists and g() is true, the play/pause
 * icon is shown, and the queued message 8 is cancelled.
 */
package com.ralsadex.media;

import android.view.View;

class ControlsToggleClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ControlsToggleClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.playerControlsLayout.getVisibility() != View.VISIBLE) {
            activity.showPlayerControls();
            activity.uiHandler.sendEmptyMessageDelayed(8, 5000);
        } else {
            if (!(activity.playerView == null || !activity.playerView.g())) {
                activity.playerView.d();
                activity.playPauseIcon.setVisibility(View.VISIBLE);
            }
            activity.uiHandler.removeMessages(8);
        }
    }
}
