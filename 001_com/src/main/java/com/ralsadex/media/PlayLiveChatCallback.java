/*
 * Receives chat messages typed in the live room. While liveStarted is false the message goes to
 * sendAttention; otherwise a too-frequent toast is shown. PlayLiveHandler clears liveStarted on
 * message 1.
 */
package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.chat.MessageSendListener;

class PlayLiveChatCallback implements MessageSendListener {

    final PlayLiveActivity activity;

    PlayLiveChatCallback(PlayLiveActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onMessageSend(String msg) {
        if (!activity.liveStarted) {
			activity.sendAttention(msg);
        }else{
			Toast.makeText(activity, "发言过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
			}
    }

    @Override
    public void onSendComplete() {

    }
}
