/*
 * Opens the personal center from VideoDetailActivity when tapped; the clicked view itself is not
 * used.
 */
package com.ralsadex.media;

import android.view.View;

class ErrorRetryButtonClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ErrorRetryButtonClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPersonalCenter();
    }
}
