/*
 * Plays an activity, or live room, that may hold several streams. It builds an ActionLivePlayer.
 * When the base view reports media data with flag 6003, it reads the ActionInfo from the bundle,
 * picks a stream and points the player at it by live id. When the activity or the chosen stream
 * cannot be played, the state goes to the empty processActionStatus or processLiveStatus hooks,
 * which subclasses can override. The player's live-over callback stops playback.
 */
package com.lecloud.sdk.videoview.live;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.api.md.entity.action.ActionInfo;
import com.lecloud.sdk.api.md.entity.action.LiveInfo;
import com.lecloud.sdk.listener.ActionStatusListener;
import com.lecloud.sdk.player.IMediaDataActionPlayer;
import com.lecloud.sdk.player.live.ActionLivePlayer;

import java.util.Iterator;
import java.util.List;

public class ActionLiveVideoView extends LiveVideoView {

    public static final String TAG = "ActionLiveVideoView";
    /**
     * Holds the id last handed to the player; it is assigned before the player call.
     */
    protected String currentLiveId;

    public ActionLiveVideoView(Context context) {
        super(context);
    }

    /**
     * 获取第一个可用的流，没有可用的流时返回最后一个流
     */
    private LiveInfo getFirstEnableLive(ActionInfo actionInfo) {
        List<LiveInfo> liveInfos = actionInfo.getLiveInfos();
        LiveInfo liveInfo = null;
        // Returns the first stream whose status is 1; if none matches, the loop ends on the last
        // element, and null comes back only for an empty list. Example: statuses [0, 1, 1] yield
        // the second entry, and [0, 2] yield the last entry with status 2.
        for (Iterator<LiveInfo> iterator = liveInfos.iterator(); iterator.hasNext(); ) {
            liveInfo = iterator.next();
            if (liveInfo.getStatus() == 1) {
                break;
            }
        }
        return liveInfo;
    }

    @Override
    protected void initPlayer() {
        player = new ActionLivePlayer(context);
        ((IMediaDataActionPlayer) player).setActionStatusListener(new ActionStatusListener() {
            @Override
            public void onLiveOver() {
                // Marks the stop as SDK-initiated before stopping, and skips both steps once the
                // player is no longer alive.
                if (ActionLiveVideoView.this.isPlayerAlive()) {
                    ((IMediaDataActionPlayer) player).setStopBySDK(true);
                    player.stop();
                }
            }
        });
    }

    /**
     * 播放指定流
     */
    protected void setDataSourceByLiveId(String liveId) {
        currentLiveId = liveId;
        ((IMediaDataActionPlayer) player).setDataSourceByLiveId(liveId);
    }

    @Override
    protected void onInterceptMediaDataSuccess(int initFlag, Bundle bundle) {
        super.onInterceptMediaDataSuccess(initFlag, bundle);
        // The super call runs first and handles flag 6001; since both checks test the same flag,
        // at most one of the live and activity branches runs per call.
        if (initFlag == 6003) {
            onInterceptActionMediaDataSuccess(initFlag, bundle);
        }
    }

    protected void processLiveStatus(int status) {
    }

    /**
     * 活动/直播间的策略,默认播放第一个可以播放的流,如需其他策略，需重写该方法
     */
    protected void onInterceptActionMediaDataSuccess(int initFlag, Bundle bundle) {
        ActionInfo actionInfo = bundle.getParcelable("data");
        if (actionInfo.getActivityState() == 1) {//活动中,播放流

            LiveInfo firstEnableLive = getFirstEnableLive(actionInfo);
            // The status is checked again because getFirstEnableLive returns the last stream,
            // whatever its status, when none has status 1; processLiveStatus then gets that
            // status, or -1 for an empty list.
            if (firstEnableLive != null && firstEnableLive.getStatus() == 1) {

                setDataSourceByLiveId(firstEnableLive.getLiveId());
            } else {
                processLiveStatus(firstEnableLive == null ? -1 : firstEnableLive.getStatus());
            }
        } else {
            processActionStatus(actionInfo.getActivityState());
        }
    }
}
