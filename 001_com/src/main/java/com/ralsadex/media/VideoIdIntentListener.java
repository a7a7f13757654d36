/*
 * When an intent broadcast arrives, stores its "videoid" extra on the activity and passes it to
 * switchVideo. A missing extra stores and passes null.
 */
package com.ralsadex.media;

import android.content.Intent;

import com.ralsadex.media.app.receiver.IntentBroadcastListener;

class VideoIdIntentListener
    implements IntentBroadcastListener
{

    VideoIdIntentListener(VideoDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onIntentReceived(Intent intent)
    {
        activity.videoId = intent.getStringExtra("videoid");
        activity.switchVideo(activity.videoId);
    }

    final VideoDetailActivity activity;
}
