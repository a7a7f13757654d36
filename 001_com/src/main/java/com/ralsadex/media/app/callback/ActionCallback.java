package com.ralsadex.media.app.callback;

/**
 * Callback reporting text messages while an action runs, and when it finishes.
 */
public interface ActionCallback {

    void onMessage(String message);

    void onFinish();
}
