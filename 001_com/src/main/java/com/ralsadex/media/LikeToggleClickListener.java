/*
 * Toggles the like on the current video. With debugMode set, it sends "likecancel" or "likeadd"
 * with the video id and updates the like drawable. Otherwise it opens LoginActivity with action
 * "LIKE", the video id, and request code 1.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.view.View;

class LikeToggleClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    LikeToggleClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getInstance().debugMode) {
            // A null likeState, or any value other than "Y", counts as not liked. Only the add
            // branch sets likeState immediately; the cancel branch leaves likeState unchanged
            // here.
            if (activity.likeState != null && activity.likeState.equals("Y")) {
                activity.sendInteraction("likecancel", activity.videoId);
                activity.updateLikeDrawable("N");
            } else {
                activity.sendInteraction("likeadd", activity.videoId);
                activity.updateLikeDrawable("Y");
                activity.likeState = "Y";
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            intent.putExtra("ACTION", "LIKE");
            intent.putExtra("RESID", activity.videoId);
            activity.startActivityForResult(intent, 1);
        }
    }
}
