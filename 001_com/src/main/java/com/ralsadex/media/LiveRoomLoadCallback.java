/*
 * Handles the reply to the request that opens a live room from OpenLiveRoomActivity. A successful
 * reply is unpacked by array position. An OK status with a room item then either starts
 * PlayLiveActivity directly for one platform name or hands the plug-in info to activity.onResp.
 * Error statuses show the server message or a fallback toast. Every path other than the two
 * room-opening ones, network errors included, ends by finishing the activity. The room's platform,
 * and its author id when present, are also written to static fields on MainActivity.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ralsadex.media.app.bean.LiveItem;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.bean.MediaType;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.entity.PluginInfo;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class LiveRoomLoadCallback implements HttpResponseListener {

    final OpenLiveRoomActivity activity;

    LiveRoomLoadCallback(OpenLiveRoomActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onNetworkError() {
        // Both failure callbacks toast a network-failure text through the application context and
        // then close the activity.
        Toast.makeText(activity.getApplicationContext(), "网络连接失败，请检查网络",
                Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onError() {
        Toast.makeText(activity.getApplicationContext(), "网络连接失败，请检查网络",
                Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onSuccess(InputStream response) {
        // The parser returns a fixed-position array: 0 the atom result, 1 the status, 2 the
        // message, 3 the live item and 4 the plug-in info. The casts below depend on that order.
        Object[] result = ResponseParser.parsePluginResult(response);
        AtomResult atom = (AtomResult) result[0];
        String status = (String) result[1];
        String message = (String) result[2];
        LiveItem item = (LiveItem) result[3];
        PluginInfo pluginInfo = (PluginInfo) result[4];
        // A null atom or an atom code other than "1" finishes the activity.
        if (atom != null) {
            if (atom.result != null && atom.result.equals("1")) {
                // A room item is required alongside OK. An OK status with a null item matches none
                // of the branches below and falls through to the final finish.
                if (status != null && status.equals("OK")
                        && item != null) {

                    {
                        if(item!=null&&item.getAuthor()!=null){
                        	// The room is recorded as a recent item only when it has an author.
                        	MediaItem recent = new MediaItem(MediaType.LIVE.toString(),
															 item.getTitle(),
															 item.getLiveIcon(),
															 item.getId(),
															 item.getLivePlatform(),
															 item.getStatus());
                        	
						((MyApplication) activity.getApplicationContext())
								.addRecentItem(recent);
			
                     
						}

                       
                    }
                    String itemplatform= item.getLivePlatform();
                    System.out.println("platform=="+itemplatform);
                    // MainActivity.platform is set for every room, but platformName and
                    // pendingRoomId are set only when the room has an author.
                    if(item.getAuthor()!=null){
                    	MainActivity.platformName= item.getLivePlatform();
                    	// The anchor that a plug-in's follow result (MainActionReceiver) reports
                    	MainActivity.pendingRoomId = item.getAuthor().getId();
                    }
                    MainActivity.platform = item.getLivePlatform();
                    
                    
                    // roomInfo must be set before onResp runs, because the install task and
                    // its callback read apkPath from it.
                    activity.roomInfo = pluginInfo;
                    // The platform comparison is null-guarded. A matching room skips the plug-in
                    // path and launches PlayLiveActivity with a fixed play bundle, the room's open
                    // token as roomId and the session user id prefixed with "TC".
                    if (itemplatform!=null&&itemplatform.equals("甜橙直播")) {
                        Intent it = new Intent(activity,
                                PlayLiveActivity.class);
                        Bundle dataBundle = new Bundle();
                        // These bundle values are fixed constants, passed unchanged under the
                        // "data" extra.
                        dataBundle.putInt("playMode", 10002);
                        dataBundle.putString("actionId",
                                "A20160812000022a");
                        dataBundle.putString("pu", "0");
                        dataBundle.putBoolean("usehls", false);
                        dataBundle.putBoolean("pano", false);
                        dataBundle.putBoolean("hasSkin", false);
                        it.putExtra("data", dataBundle);
                        it.putExtra("roomId", item.getOpenToken());
                        it.putExtra("thirdUserId",
                                "TC" + SessionHolder.userId);
                        it.putExtra("userToken", ApiConstants.appVersion);
                        // A room without an author is passed as not followed.
                        it.putExtra("Attention", item.getAuthor() != null
                                && item.getAuthor().isAttention());
                        activity.startActivity(it);
                        // This activity finishes after starting the player, so it is removed from
                        // the back stack.
                        activity.finish();
                    } else {
                        // Every other platform, or a null platform, goes to onResp with the same
                        // plug-in info just stored in roomInfo.
                        activity.onResp(pluginInfo);
                    }
                } else if (status != null && status.equals("ERROR")) {
                    // A null message or one made of a single space produces no toast, but the
                    // activity still finishes.
                    if (message != null && !message.equals(" ")) {
                        Toast.makeText(activity.getApplicationContext(),
                                message, Toast.LENGTH_SHORT).show();
                    }
                    activity.finish();
                } else if (status != null && status.equals("ERROR-0001")) {
                    // ERROR-0001 differs from ERROR only in showing a fallback toast when the
                    // message is null or a single space.
                    if (message != null && !message.equals(" ")) {
                        Toast.makeText(activity.getApplicationContext(),
                                message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                "甜橙君在偷懒，看看别的~", Toast.LENGTH_SHORT)
                                .show();
                    }


                    activity.finish();
                } else {
                    // Any other status, an OK status without an item included, just finishes.
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }
}
