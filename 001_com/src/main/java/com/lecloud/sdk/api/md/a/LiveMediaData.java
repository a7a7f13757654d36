/*
 * Requests live stream info and scheduling (GSLB) node lists, and builds playable URLs for a
 * chosen rate. Each request reports through mediaDataListener with a Bundle carrying the HTTP code
 * and a status code: 600001 with "data" on success, 600003 with error details, or 600004 when no
 * result came back. Live info uses event 6001 and GSLB uses 6002. The isCancelled check at the
 * start of each request and each callback stops any event after cancel, and cancel also drops
 * liveInfo.
 */
package com.lecloud.sdk.api.md.a;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.ILiveMediaData;
import com.lecloud.sdk.api.md.b.GslbRequest;
import com.lecloud.sdk.api.md.b.LiveInfoRequest;
import com.lecloud.sdk.api.md.entity.live.LiveInfo;
import com.lecloud.sdk.api.md.entity.live.NodeInfoList;
import com.lecloud.sdk.api.md.entity.live.Stream;
import com.lecloud.sdk.http.request.HttpRequest;
import com.lecloud.sdk.utils.LeLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveMediaData extends BaseMediaData implements ILiveMediaData {
	protected LiveInfo liveInfo;
	private HttpRequest.OnResultListener liveResultListener;

	public LiveMediaData(Context context) {
		super(context);
	}

	/**
	 * Clearing liveInfo makes findUrlByRate, getUserId and getVideoId return null until a new live
	 * result arrives.
	 */
	@Override
	public void cancel() {
		super.cancel();
		liveInfo = null;
	}

	@Override
	public String findUrlByRate(String rate) {
		// HashMap iteration order is unspecified, so the order of query parameters in the URL is
		// not fixed.
		Map params = new HashMap<String, String>();
		params.put("tag", "live");
		params.put("platid", "10");
		params.put("splatid", "1080");
		params.put("format", "1");
		params.put("expect", "3");
		params.put("scheme", "rtmp");
		params.put("ext", "m3u8");

		Uri.Builder builder = new Uri.Builder();

		for (String key : (Set<String>) params.keySet()) {
			builder.appendQueryParameter(key, (String) params.get(key));
		}

		// The built Uri renders as "?tag=live&platid=10…"; dropping the first character and
		// prefixing "&" yields "&tag=live&platid=10…" for appending to the stream URL.
		String url = "&" + builder.build().toString().substring(1);

		if (liveInfo != null && liveInfo.getStreams() != null
				&& liveInfo.getStreams().size() > 0) {
			for (Stream stream : liveInfo.getStreams()) {
				// The first stream whose rate type equals the requested rate wins; later streams
				// with the same rate are ignored.
				if (stream.getRateType().equals(rate)) {
					
					String host = stream.getStreamUrl();
					
					// "usehls" defaults to false when absent; the final decision is made by
					// liveInfo.playTypeHls with that flag.
					if(liveInfo.playTypeHls(requestParams.getBoolean("usehls", false))){
						// Only the value "scheme=rtmp" contains "rtmp" among the query parameters,
						// so this turns it into "scheme=hls".
						url = url.replace("rtmp", "hls");
					}
					return host + url;
				}
			}
		}

		// Returned when there is no liveInfo, no streams, or no stream with the requested rate.
		return null;
	}

	@Override
	public String getUserId() {
		return liveInfo != null ? liveInfo.getCustomerId() : null;
	}

	@Override
	public String getVideoId() {
		return liveInfo != null ? liveInfo.getLiveId() : null;
	}

	@Override
	public void requestLive(String liveId) {
		// Storing the liveid in requestParams lets the parameterless requestLive and later retries
		// reuse it.
		requestParams.putString("liveid", liveId);
		requestLive();
	}

	@Override
	public void requestGSLB(String request) {
		if (isCancelled()){
			return;
		}

		// Paired with markGslbRequestEnd in the callback; if the request is cancelled in between,
		// the end mark is never recorded.
		markGslbRequestStart();
		
		setRequesting(true);
		
		LeLog.dPrint("LiveMediaData", "开始访问调度服务器" + request);
		
		GslbRequest gslbRequest = new GslbRequest();
		gslbRequest.setUrl(request);
		gslbRequest.setContext(context);
		// Unlike the live listener, a new GSLB listener is created for every call.
		gslbRequest.setOnResultListener(new HttpRequest.OnResultListener() {
			@Override
			public void OnRequestResult(HttpRequest request, Object requestResult) {
				if (isCancelled()) {
					return;
				}
				
				markGslbRequestEnd();
				
				setRequesting(false);
				
				Bundle bundle = new Bundle();
				bundle.putInt("http_code", request.getStatusCode());
				
				if (requestResult != null) {
					NodeInfoList nodeInfo = (NodeInfoList)requestResult;
					if(nodeInfo.isError()){
						// Error code "444" only adds a log line; it still takes the same error
						// path as other errors.
						if ("444".equals(nodeInfo.getErcode())) {
							LeLog.ePrint("LiveMediaData", "CDN过载保护 ,直播无法播放");
						}
						
						bundle.putInt("status_code", 600003);
						bundle.putInt("stats_code", 473);
						bundle.putString("error_code", nodeInfo.getErcode());
						bundle.putString("error_msg", nodeInfo.getErrinfo());
						
						reportError("请求调度error", request.getStatusCode(), nodeInfo.getErcode(), nodeInfo.getErrinfo());
					}else{
						bundle.putInt("status_code", 600001);
						bundle.putParcelable("data", nodeInfo);
					}
				} else {
					reportError("请求调度error", request.getStatusCode(), null, null);
					bundle.putInt("status_code", 600004);
				}
		
				if (mediaDataListener != null) {
					mediaDataListener.onMediaDataEvent(6002,
							bundle);
				}
			}
		});
		
		gslbRequest.executeOnPoolExecutor();
	}

	@Override
	public void requestLive() {
		if (isCancelled()) {
			return;
		}

		markMediaRequestStart();

		beginRequest();

		LiveInfoRequest liveInfoRequest = new LiveInfoRequest();
		liveInfoRequest.setParams(requestParams);
		liveInfoRequest.setContext(context);
		// The listener is built once and shared by all later live requests on this instance.
		if (liveResultListener == null) {
			liveResultListener = new HttpRequest.OnResultListener() {
				@Override
				public void OnRequestResult(HttpRequest request,
						Object requestResult) {
					if (isCancelled()) {
						return;
					}
					markMediaRequestEnd();

					setRequesting(false);

					Bundle bundle = new Bundle();
					bundle.putInt("http_code", request.getStatusCode());

					if (requestResult != null) {

						liveInfo = (LiveInfo) requestResult;

						List<Stream> streams = liveInfo.getStreams();

						// A result with no streams is an error even when no error code is given;
						// the stats and error fields are added only when the error message is
						// non-empty.
						if (streams == null || streams.size() == 0) {
							String ercode = liveInfo.getErrCode();
							String errinfo = liveInfo.getErrMsg();

							bundle.putInt("status_code", 600003);
							if (!TextUtils.isEmpty(errinfo)) {
								bundle.putInt("stats_code", 50);
								bundle.putString("error_code", ercode);
								bundle.putString("error_msg", errinfo);
							}

							reportError("请求直播媒资error", request.getStatusCode(), ercode,errinfo);
						} else {
							bundle.putInt("status_code", 600001);
							bundle.putParcelable("data", liveInfo);
						}
					} else {
						bundle.putInt("status_code", 600004);
					}

					if (mediaDataListener != null) {
						mediaDataListener.onMediaDataEvent(6001, bundle);
					}
				}
			};
		}
		liveInfoRequest.setOnResultListener(liveResultListener);
		liveInfoRequest.executeOnPoolExecutor();
	}
}
