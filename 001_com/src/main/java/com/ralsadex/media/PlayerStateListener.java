/*
 * Maps the player library's d callbacks onto VideoDetailActivity's views and handler, keeping the
 * controls, loading layout and animation layout in step with the player.
 */
package com.ralsadex.media;

import android.view.View;
import android.widget.Toast;

import com.dornero.playerlibrary.d;

class PlayerStateListener implements d {
    final VideoDetailActivity activity;

    PlayerStateListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The play button state is updated only outside fullscreen. When the screen is not visible
        // to the user, playerView.d() runs and the collapse button appears.
        if (!activity.isFullscreen) {
            activity.setPlayButtonState(true);
        }
        if (!activity.isVisibleToUser) {
            activity.playerView.d();
            activity.collapseButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void b() {
        Toast.makeText(activity, "视频播放失败，服务器开小差了", Toast.LENGTH_SHORT).show();
        activity.animationLayout.setVisibility(View.GONE);
    }

    @Override
    public void c() {
        // Leaves fullscreen first, then shows the featured row and hides the overlays. It also
        // cancels the repeating messages 5 and 8 along with the activity's other handler messages,
        // and zeroes playbackPosition so that message 5 compares against a fresh start.
        if (activity.isFullscreen) {
            activity.exitFullscreen();
        }
        activity.featuredRow.setVisibility(View.VISIBLE);
        activity.animationLayout.setVisibility(View.GONE);
        activity.removeHandlerMessages();
        activity.uiHandler.removeMessages(5);
        activity.uiHandler.removeMessages(8);
        activity.playbackPosition = 0L;
        activity.playerControlsLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void a(float f) {
        // Shows the animation layout only if it, the play/pause icon and the collapse button are
        // all hidden; the float argument is ignored.
        if (!(View.VISIBLE == activity.animationLayout.getVisibility() || View.VISIBLE == activity.playPauseIcon.getVisibility() || View.VISIBLE == activity.collapseButton.getVisibility())) {
            activity.animationLayout.setVisibility(View.VISIBLE);
        }
    }
}
