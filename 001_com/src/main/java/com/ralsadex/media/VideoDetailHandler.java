/*
 * Runs VideoDetailActivity's timed UI work on the thread whose looper the handler was created on.
 * Messages 0, 2 and 5 repost themselves every 500 ms to poll the player, so each keeps running
 * until it is removed or uiHandler is null. The other codes do one-shot work. Listeners queue
 * these codes; for example, message 8 is queued five seconds after the controls appear.
 */
package com.ralsadex.media;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class VideoDetailHandler extends Handler {
    final VideoDetailActivity activity;

    VideoDetailHandler(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Without a player, the time labels reset to "00:00", the seek bar goes to 0 and
                // both layouts hide. The loop then stops because nothing is reposted.
                if (activity.playerView == null) {
                    activity.currentTimeText.setText("00:00");
                    activity.totalTimeText.setText("00:00");
                    activity.progressSeekBar.setProgress(0);
                    activity.playerControlsLayout.setVisibility(View.GONE);
                    activity.loadingLayout.setVisibility(View.GONE);
                    break;
                }
                activity.currentTimeText.setText(activity.formatDuration(activity.playerView.getTime()));
                activity.totalTimeText.setText(activity.formatDuration(activity.playerView.getLength()));
                // Length and time become ints through their decimal strings, so a length of 125000
                // sets the seek bar maximum to 125000. A value beyond Integer.MAX_VALUE throws
                // NumberFormatException.
                activity.progressSeekBar.setMax(Integer.parseInt(new StringBuilder(String.valueOf(activity.playerView.getLength())).toString()));
                activity.progressSeekBar.setProgress(Integer.parseInt(new StringBuilder(String.valueOf(activity.playerView.getTime())).toString()));
                // Reposting only while uiHandler is non-null lets this loop end once that field is
                // null.
                if (activity.uiHandler != null) {
                    activity.uiHandler.sendEmptyMessageDelayed(0, 500);
                    break;
                }
                break;
            case 2:
                // Same as case 0, but for loadingProgress, with the same reset when no player
                // exists.
                if (activity.playerView == null) {
                    activity.loadingProgress.setProgress(0);
                    activity.playerControlsLayout.setVisibility(View.GONE);
                    activity.loadingLayout.setVisibility(View.GONE);
                    break;
                }
                long length = activity.playerView.getLength();
                long time = activity.playerView.getTime();
                activity.loadingProgress.setMax(Integer.parseInt(new StringBuilder(String.valueOf(length)).toString()));
                activity.loadingProgress.setProgress(Integer.parseInt(new StringBuilder(String.valueOf(time)).toString()));
                if (activity.uiHandler != null) {
                    activity.uiHandler.sendEmptyMessageDelayed(2, 500);
                    break;
                }
                break;
            case 5:
                // The animation layout shows only when both the play/pause icon and the collapse
                // button are hidden.
                if (!(activity.playPauseIcon.getVisibility() == View.VISIBLE || activity.collapseButton.getVisibility() == View.VISIBLE)) {
                    activity.animationLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.animationLayout.setVisibility(View.GONE);
                }
                // If the animation layout is showing, g() is true, and the player's time differs
                // from playbackPosition, playback has moved on. The animation layout and play icon
                // then hide and the new time is stored; for example, a time of 4000 after a stored
                // 3500 hides them.
                if (View.GONE != activity.animationLayout.getVisibility() && activity.playerView != null && activity.playerView.g()) {
                    if (activity.playbackPosition != activity.playerView.getTime()) {
                        activity.animationLayout.setVisibility(View.GONE);
                        activity.playPauseIcon.setVisibility(View.GONE);
                        activity.playbackPosition = activity.playerView.getTime();
                    }
                }
                if (activity.uiHandler != null) {
                    activity.uiHandler.sendEmptyMessageDelayed(5, 500);
                    break;
                }
                break;
            case 6:
                // Case 6 clears startupHandled; case 7 shows a mobile-data usage warning toast.
                activity.startupHandled = false;
                break;
            case 7:
                Toast.makeText(activity, "当前在2G/3G/4G环境下，请注意流量哦!", Toast.LENGTH_SHORT).show();
                break;
            case 8:
                activity.showLoadingView();
                break;
            case 9:
                // A title of at most one line loses its compound drawables and stops responding to
                // clicks. A longer title stays clickable and collapses to a single line. Either
                // way, the title then becomes visible.
                if (activity.titleDetailText.getLineCount() <= 1) {
                    activity.titleDetailText.setCompoundDrawables(null, null, null, null);
                    activity.titleDetailText.setClickable(false);
                } else {
                    activity.titleDetailText.setClickable(true);
                    activity.setTitleSingleLine();
                }
                activity.titleDetailText.setVisibility(View.VISIBLE);
                break;

            case 10:
                // msg.obj must hold the String id of the video to switch to; the adapter's
                // comments are cleared first when an adapter exists.
                if(activity.recommendAdapter != null)
                    activity.recommendAdapter.clearComments();
                activity.switchVideo((String)msg.obj);
                break;
            default:
        }
    }
}
