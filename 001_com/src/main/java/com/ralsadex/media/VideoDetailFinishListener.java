/*
 * When a finish broadcast arrives, releases the player before closing the video detail screen,
 * whatever the intent holds.
 */
package com.ralsadex.media;

import android.content.Intent;

import com.ralsadex.media.app.receiver.FinishBroadcastListener;

class VideoDetailFinishListener implements FinishBroadcastListener
{

    VideoDetailFinishListener(VideoDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFinishReceived(Intent intent)
    {
        activity.releasePlayer();
        activity.finish();
    }

    final VideoDetailActivity activity;
}
