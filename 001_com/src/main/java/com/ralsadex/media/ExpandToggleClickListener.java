/*
 * Switches the video title between single-line and multi-line display, choosing the direction from
 * VideoDetailActivity's titleExpanded flag.
 */
package com.ralsadex.media;

import android.view.View;

class ExpandToggleClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ExpandToggleClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.titleExpanded) {
            activity.setTitleSingleLine();
        } else {
            activity.setTitleMultiLine();
        }
    }
}
