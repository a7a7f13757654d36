/*
 * Broadcast receiver bound to an OpenSixRoomActivity; for intents with the ACTION_CLOSEROOM action
 * it only prints a line to standard output.
 */
package com.ralsadex.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseRoomReceiver extends BroadcastReceiver{
    
    final OpenSixRoomActivity activity;
    
    CloseRoomReceiver(OpenSixRoomActivity activity)
    {
        this.activity = activity;
    }

    /**
     * equals is called on the constant, so an intent with a null action is ignored instead of
     * throwing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 关闭房间
        if ("ACTION_CLOSEROOM".equals(intent.getAction())) {
            System.out.println("OpenSixRoomActivity  ACTION_CLOSEROOM");

        }
    }

}
