/*
 * Toggles following the current video's author from the follow button. When MyApplication's
 * debugMode flag is set, it first updates the shown state, then sends the matching request with
 * the author id. Otherwise it opens LoginActivity with action "ATTENTION" and the video id, using
 * request code 1.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.view.View;

class AttentionToggleClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    AttentionToggleClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getInstance().debugMode) {
            String value = activity.currentVideo.getAttention();
            // Any value other than "Y", including null, counts as not followed, so the tap
            // follows.
            if (value != null && value.equals("Y")) {
                activity.updateFavoriteState("N");
                activity.sendInteraction("attentioncancel", activity.currentVideo.getAuthorId());
            } else {
                activity.updateFavoriteState("Y");
                activity.sendInteraction("attentionadd", activity.currentVideo.getAuthorId());
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            intent.putExtra("ACTION", "ATTENTION");
            intent.putExtra("RESID", activity.videoId);
            activity.startActivityForResult(intent, 1);
        }
    }
}
