/*
 * Hosts a LivePlayer for a single live stream and applies its cache tuning. Media data reported
 * with flag 6001 is read as a LiveInfo. When its activity state is 1, the player starts at the
 * definition chosen by onInterceptSelectDefiniton; otherwise the state goes to the empty
 * processActionStatus hook. The cache setters only record values, which reach the player when
 * event 208 is notified.
 */
package com.lecloud.sdk.videoview.live;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.api.md.entity.live.LiveInfo;
import com.lecloud.sdk.player.IMediaDataLivePlayer;
import com.lecloud.sdk.player.IMediaDataPlayer;
import com.lecloud.sdk.player.live.LivePlayer;
import com.lecloud.sdk.videoview.base.BaseMediaDataVideoView;

public class LiveVideoView extends BaseMediaDataVideoView {

    /**
     * Cache settings held until event 208; these are the defaults used when no setter has been
     * called.
     */
    private int mWaterMarkHight = 800;
    private int mWaterMarkLow = 200;
    private int mMaxDelayTime = 1000;
    private int mCachePreSize = 500;
    private int mCacheMaxSize = 10000;
    public LiveVideoView(Context context) {
        super(context);
    }

    @Override
    protected void initPlayer() {
        player = new LivePlayer(context);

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
    protected void onInterceptMediaDataSuccess(int what, Bundle extra) {
        super.onInterceptMediaDataSuccess(what, extra);
        if (what == 6001) {
            onInterceptLiveMediaDataSuccess(what, extra);
        }
    }

    /**
     * 如果需要修改直播逻辑，请重写该方法
     */
    protected void onInterceptLiveMediaDataSuccess(int what, Bundle extra) {
        LiveInfo data = extra.getParcelable("data");
        if (data.getActivityState() == 1) {
            ((IMediaDataPlayer) player).setDataSourceByRate(onInterceptSelectDefiniton(data.getVtypes(), data.getDefaultVtype()));//默认播放这个画质
        } else {
            processActionStatus(data.getActivityState());
        }
    }

    protected void processActionStatus(int activityStatus) {
    }

    /**
     * 时移
     */
    protected void seekTimeShift(long timeShift) {
        ((IMediaDataLivePlayer) player).seekTimeShift(timeShift);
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
