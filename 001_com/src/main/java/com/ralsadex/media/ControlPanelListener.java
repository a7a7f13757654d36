/*
 * Shows VideoDetailActivity's top bar once the scroll passes the threshold and hides it again when
 * the scroll returns below it.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.widget.ScrollThresholdListener;

class ControlPanelListener implements ScrollThresholdListener {
    final VideoDetailActivity activity;

    ControlPanelListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThresholdPassed() {
        activity.showTopBar();
    }

    @Override
    public void onThresholdReturned() {
        activity.hideTopBar();
    }
}
