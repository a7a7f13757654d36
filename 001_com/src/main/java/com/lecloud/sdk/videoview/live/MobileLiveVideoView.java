/*
 * Applies the same deferred cache tuning as the media-data live view, but is built on
 * BaseVideoView with a MobileLivePlayer, so there is no media-data callback or stream selection
 * here. The four setters store values in fields, and event 208 pushes them all to the player in
 * one step.
 */
package com.lecloud.sdk.videoview.live;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.player.live.MobileLivePlayer;
import com.lecloud.sdk.videoview.base.BaseVideoView;

public class MobileLiveVideoView extends BaseVideoView {

    /**
     * These defaults apply until a setter changes them, and they reach the player only on event
     * 208.
     */
    private int mWaterMarkHight = 800;
    private int mWaterMarkLow = 200;
    private int mMaxDelayTime = 1000;
    private int mCachePreSize = 500;
    private int mCacheMaxSize = 10000;
    public MobileLiveVideoView(Context context) {
        super(context);
    }


    @Override
    protected void initPlayer() {
        player = new MobileLivePlayer(context);

    }

    @Override
    protected void notifyPlayerEvent(int what, Bundle extra) {
        super.notifyPlayerEvent(what, extra);

        // apply the cache settings once event 208 arrives
        if (what == 208) {
            player.setCacheWatermark(mWaterMarkHight, mWaterMarkLow);
            player.setCachePreSize(mCachePreSize);
            player.setMaxDelayTime(mMaxDelayTime);
            player.setCacheMaxSize(mCacheMaxSize);
        }
    }

    @Override
    public void setCacheMaxSize(int bytes) {
        mCacheMaxSize =bytes;
    }

    @Override
    public void setCachePreSize(int msec) {
        mCachePreSize = msec;
    }

    @Override
    public void setCacheWatermark(int upperMSec, int lowerMSec) {
        mWaterMarkHight = upperMSec;
        mWaterMarkLow = lowerMSec;
    }

    @Override
    public void setMaxDelayTime(int msec) {
        mMaxDelayTime = msec;
    }
}
