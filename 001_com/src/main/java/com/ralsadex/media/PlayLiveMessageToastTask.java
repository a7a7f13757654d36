/*
 * Runnable holding one text to show as a short toast over PlayLiveActivity when run, for example
 * when passed to runOnUiThread.
 */
package com.ralsadex.media;

import android.widget.Toast;

class PlayLiveMessageToastTask implements Runnable {

    final PlayLiveActivity activity;
    private final String message;

    PlayLiveMessageToastTask(PlayLiveActivity activityRef, String text) {
        activity = activityRef;
        message = text;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message,
                Toast.LENGTH_SHORT).show();
    }
}
