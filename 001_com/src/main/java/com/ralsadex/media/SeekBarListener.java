/*
 * Drives seeking from the progress bar. Starting a touch cancels the activity's pending handler
 * messages and message 8. While dragging, the current-time label follows the thumb. On release,
 * the controls are shown and the player moves to the chosen position.
 */
package com.ralsadex.media;

import android.view.View;
import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoDetailActivity activity;

    SeekBarListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking is ignored while the featured row is visible. Message 8 is requeued for five
        // seconds only when the play/pause icon is hidden.
        if (activity.featuredRow.getVisibility() != View.VISIBLE) {
            activity.removeHandlerMessages();
            activity.uiHandler.removeMessages(8);
            activity.showPlayerControls();
            if (activity.playPauseIcon.getVisibility() != View.VISIBLE) {
                activity.uiHandler.sendEmptyMessageDelayed(8, 5000);
            }
            if (activity.playerView != null) {
                activity.playerView.setTime(seekBar.getProgress());
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.removeHandlerMessages();
        activity.uiHandler.removeMessages(8);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.currentTimeText.setText(activity.formatDuration(progress));
        }
    }
}
