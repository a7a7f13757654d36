/*
 * Opens VideoDetailActivity's comment section when its comment button is tapped.
 */
package com.ralsadex.media;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    CommentClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openComments();
    }
}
