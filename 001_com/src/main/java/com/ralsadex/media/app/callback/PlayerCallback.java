/*
 * Listener through which a player reports playback progress and completion.
 */
package com.ralsadex.media.app.callback;

public interface PlayerCallback {

    void onProgress(int progress);

    void onFinish();
}
