/*
 * Loads activity (multi-camera) media data in two chained requests and reports both through event
 * 6003. requestAction fetches the ActionInfo. If that has no error code, requestLiveConfig fetches
 * the live config by activity ID and merges the cover config and online-people flag into the same
 * ActionInfo before announcing success. Camera switching goes through requestLive, which looks up
 * that camera in the stored ActionInfo to choose HLS before the parent class builds the live
 * request.
 */
package com.lecloud.sdk.api.md.a;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.IActionMediaData;
import com.lecloud.sdk.api.md.b.ActionInfoRequest;
import com.lecloud.sdk.api.md.b.VodInfoRequest;
import com.lecloud.sdk.api.md.entity.action.ActionInfo;
import com.lecloud.sdk.api.md.entity.action.ActionLiveConfig;
import com.lecloud.sdk.api.md.entity.action.CoverConfig;
import com.lecloud.sdk.api.md.entity.action.LiveInfo;
import com.lecloud.sdk.http.request.HttpRequest;
import com.lecloud.sdk.utils.LeLog;

public final class ActionMediaData extends LiveMediaData implements IActionMediaData {
	/**
	 * Set either by a successful requestAction result or by resetActionInfo. It is read by
	 * requestLive and requestLiveConfig, so both depend on one of those having run.
	 */
	protected ActionInfo actionInfo;
	/**
	 * Both listeners are created on first use and reused for later requests of the same kind.
	 */
	private HttpRequest.OnResultListener actionResultListener;
	private HttpRequest.OnResultListener liveConfigListener;

	@Override
	public void resetActionInfo(ActionInfo actionInfo){
		this.actionInfo = actionInfo;
		LeLog.dPrint("ActionliveMediaData","clone媒资 重新设置ActionInfo is null "+(actionInfo == null));
	}

	@Override
	public void requestLive(String liveId) {
		// Without activity info, any earlier "usehls" value in requestParams is kept and the
		// request still proceeds with the given liveId.
		if (this.actionInfo != null){
			LiveInfo info = this.actionInfo.getLiveInfoById(liveId);
			if (info != null){
				// findUrlByRate in LiveMediaData reads "usehls" to decide whether to switch the
				// stream URL scheme to HLS.
				this.requestParams.putBoolean("usehls",info.playTypeHls());
			}
		}else {
			LeLog.ePrint("ActionliveMediaData","切换机位播放 没有活动信息，属于错误操作，接下来按照 所选择的liveId 进行请求播放");
		}
		super.requestLive(liveId);
	}

	public ActionMediaData(Context context) {
		super(context);
	}

	/**
	 * Requires actionInfo to be non-null, since its activity ID is read immediately; it is called
	 * from the action result path only after actionInfo has been assigned.
	 */
	protected void requestLiveConfig(){
		ActionInfoRequest actionInfoRequest = new ActionInfoRequest();
		actionInfoRequest.setActivityId(this.actionInfo.getActivityId());
		actionInfoRequest.setContext(this.context);
		if (this.liveConfigListener == null){
			this.liveConfigListener = new HttpRequest.OnResultListener(){
				@Override
				public void OnRequestResult(HttpRequest request, Object requestResult) {
					if (!ActionMediaData.this.isCancelled()){
						// The requesting flag is cleared here rather than in the action listener,
						// because the success path there returns before reaching its own
						// setRequesting(false).
						ActionMediaData.this.setRequesting(false);
						// A missing or unexpected config result is not treated as an error: 600001
						// is still sent with actionInfo unchanged.
						if ((requestResult != null) && (requestResult instanceof ActionLiveConfig)){
							ActionLiveConfig liveConfig = (ActionLiveConfig)requestResult;
							CoverConfig coverConfig = CoverConfig.fromActionLiveConfig(liveConfig);
							ActionMediaData.this.actionInfo.setCoverConfig(coverConfig);
							// Online people are shown only when personNumStatus is exactly 1; 0, 2
							// or any other value hides them.
							ActionMediaData.this.actionInfo.setShowOnlinePeople(liveConfig.getPersonNumStatus() != 1 ? false : true);
						}

						Bundle bundle = new Bundle();
						bundle.putInt("status_code", 600001);
						bundle.putParcelable("data", ActionMediaData.this.actionInfo);
						if (ActionMediaData.this.mediaDataListener != null) {
							ActionMediaData.this.mediaDataListener.onMediaDataEvent(6003, bundle);
						}
					}
				}
			};
		}
		actionInfoRequest.setOnResultListener(this.liveConfigListener);
		actionInfoRequest.executeOnPoolExecutor();
	}


    @Override
    public void requestAction() {
        // After cancel, no request is started and no event is sent.
        if (isCancelled())
            return;
        
        beginRequest();
        
        VodInfoRequest vodInfoRequest = new VodInfoRequest(); 
        vodInfoRequest.setParams(this.requestParams);
        vodInfoRequest.setContext(this.context);
        
        if (actionResultListener == null) {
        	actionResultListener = new HttpRequest.OnResultListener() {
                @Override
                public void OnRequestResult(HttpRequest request, Object requestResult) {
                    if (isCancelled())
                        return;

                    Bundle bundle = new Bundle();
                    bundle.putInt("http_code", request.getStatusCode());
                    
                    if (requestResult != null) {
                        // A null or empty error code counts as success and chains the config
                        // request, which sends the single 6003 event for that path.
                        actionInfo = (ActionInfo) requestResult;
                        
                        if (TextUtils.isEmpty(actionInfo.getErrCode())) {
							requestLiveConfig();
							return;
                        } else {
                            bundle.putInt("status_code", 600003);
                            // Stats code 60 marks an activity-info failure, as distinct from 50
                            // for live info and 473 for scheduling in LiveMediaData.
                            bundle.putInt("stats_code", 60);
                            bundle.putString("error_code", actionInfo.getErrCode());
                            bundle.putString("error_msg", actionInfo.getErrMsg());

							reportError("Action MediaData", request.getStatusCode(), actionInfo.getErrCode(), actionInfo.getErrMsg());
                        }
                    } else {
                    	reportError("Action MediaData", request.getStatusCode(), null, null);
                        bundle.putInt("status_code", 600004);
                    }
                    
                    setRequesting(false);
    
                    //deal with activityinfo request result
                    if (mediaDataListener != null) {
                        mediaDataListener.onMediaDataEvent(6003, bundle);
                    }
                }
            };
        }
        vodInfoRequest.setOnResultListener(actionResultListener);
        vodInfoRequest.executeOnPoolExecutor();
    }
}
