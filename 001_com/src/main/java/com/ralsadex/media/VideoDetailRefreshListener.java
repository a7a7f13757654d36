/*
 * Pauses playback on every call-state change and ignores the state string it is given.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.receiver.CallStateListener;

class VideoDetailRefreshListener implements CallStateListener
{

    VideoDetailRefreshListener (VideoDetailActivity videodetailactivity)
    {
        activity = videodetailactivity;
    }

    @Override
    public void onStateChanged(String s)
    {
        activity.pausePlayback();
    }

    final VideoDetailActivity activity;
}
