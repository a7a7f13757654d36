/*
 * Calls VideoDetailActivity.openPersonalCenter on tap, the same as ErrorRetryButtonClickListener.
 */
package com.ralsadex.media;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ErrorRetryClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPersonalCenter();
    }
}
