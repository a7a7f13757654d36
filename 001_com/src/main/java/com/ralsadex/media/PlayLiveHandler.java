/*
 * Handler for PlayLiveActivity. Message 1, sent by PlayLiveHeartbeatTask, clears liveStarted so
 * PlayLiveChatCallback will send chat again. Every message, including 1, is then passed to the
 * base Handler.
 */
package com.ralsadex.media;

import android.os.Handler;
import android.os.Message;

class PlayLiveHandler extends Handler {

    final PlayLiveActivity activity;

    PlayLiveHandler(PlayLiveActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.liveStarted = false;
                break;
        }
        super.handleMessage(msg);
    }
}
