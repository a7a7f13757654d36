package com.ralsadex.media;

import java.io.InputStream;

import com.ralsadex.media.app.callback.HttpResponseListener;

/**
 * Response listener that deliberately ignores the result and every error.
 */
class PlayLiveEmptyCallback implements HttpResponseListener {

    final PlayLiveActivity activity;

    PlayLiveEmptyCallback(PlayLiveActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onConnectFailed() {

    }

    @Override
    public void handleResponse(final InputStream response) {
    }
}
