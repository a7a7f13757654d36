package com.ralsadex.media.app.callback;

/**
 * Callback receiving integer progress updates and a cancellation notice.
 */
public interface CountCallback {

    void onProgress(int progress);

    void onCancel();
}
