/*
 * HTTP response listener for PlayLiveActivity requests whose outcome is ignored. Success, server
 * error and network error all do nothing, and the response stream is never read.
 */
package com.ralsadex.media;

import java.io.InputStream;

import com.ralsadex.media.app.net.HttpResponseListener;

class PlayLiveEmptyCallback implements HttpResponseListener {

    final PlayLiveActivity activity;

    PlayLiveEmptyCallback(PlayLiveActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(final InputStream response) {
    }
}
