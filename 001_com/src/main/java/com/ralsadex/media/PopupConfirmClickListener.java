/*
 * Confirm action in the popup: always dismisses it, and when a current video is loaded also opens
 * DialogActivity with the video id as "RESID" and "VIDEO" as "RESTYPE".
 */
package com.ralsadex.media;

import android.content.Intent;
import android.view.View;

class PopupConfirmClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    PopupConfirmClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentVideo == null) {
            activity.popupWindow.dismiss();
        } else {
            activity.popupWindow.dismiss();
            Intent intent = new Intent();
            intent.setClass(activity, DialogActivity.class);
            intent.putExtra("RESID", activity.videoId);
            intent.putExtra("RESTYPE", "VIDEO");
            activity.startActivity(intent);
        }
    }
}
