/*
 * Timer task that runs on the Timer's thread and posts message 1 to activity.uiHandler. This way
 * liveStarted is reset on the handler's thread rather than the timer's thread.
 */
package com.ralsadex.media;

import android.os.Message;

import java.util.TimerTask;

class PlayLiveHeartbeatTask extends TimerTask {
    final PlayLiveActivity activity;

    PlayLiveHeartbeatTask(PlayLiveActivity activityRef){
        this.activity = activityRef;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.uiHandler.sendMessage(message);
    }
}
