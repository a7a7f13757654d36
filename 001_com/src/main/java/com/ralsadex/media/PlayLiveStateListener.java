/*
 * Forwards each video view state event, with its bundle, to PlayLiveActivity's three handlers in a
 * fixed order: logHandler, then VedioHandler, then handleLiveEvent.
 */
package com.ralsadex.media;

import android.os.Bundle;

import com.lecloud.sdk.videoview.VideoViewListener;

class PlayLiveStateListener implements VideoViewListener {

    final PlayLiveActivity activity;

    PlayLiveStateListener(PlayLiveActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onStateResult(int event, Bundle bundle) {
        activity.logHandler(event, bundle);
        activity.VedioHandler(event, bundle);
        activity.handleLiveEvent(event, bundle);
    }
}
