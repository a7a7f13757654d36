/*
 * Handles the result of a VOD media request. It stores the returned Video and stamps it with the
 * uuid and vuid from requestParams. On code 10071 it re-issues requestVod with the server's
 * timestamp; otherwise it sends event 6000 with status 600003, 600001 or 600004. Results that
 * arrive after cancel are ignored.
 */
package com.lecloud.sdk.api.md.a;

import android.os.Bundle;

import com.lecloud.sdk.api.md.entity.vod.cloud.Video;
import com.lecloud.sdk.http.request.HttpRequest;

final class VodMediaData$1 implements HttpRequest.OnResultListener {
	/**
	 * The VodMediaData instance whose fields this callback reads and writes.
	 */
	final VodMediaData mediaData;

	VodMediaData$1(VodMediaData vodMediaData) {
		mediaData = vodMediaData;
	}

	@Override
	public final void OnRequestResult(HttpRequest request, Object requestResult) {
		if (!mediaData.isCancelled()) {
			mediaData.markMediaRequestEnd();
			mediaData.setRequesting(false);
			Bundle bundle = new Bundle();
			bundle.putInt("http_code", request.getStatusCode());
			if (requestResult != null) {
				mediaData.video = (Video) requestResult;
				mediaData.video.setUu(mediaData.requestParams.getString("uuid"));
				mediaData.video.setVu(mediaData.requestParams.getString("vuid"));
				// Code 10071: retry with the server's timestamp, at most twice
				if (10071 == mediaData.video.getCode() && mediaData.retryCount < 2) {
					// Once retryCount reaches 2, a 10071 result falls through to the isError check
					// like any other code.
					mediaData.timestamp = mediaData.video.getTimestamp();
					mediaData.retryCount++;
					mediaData.requestVod();
					// A retried attempt sends no event; the listener hears only from the final
					// attempt.
					return;
				} else if (mediaData.video.isError()) {
					bundle.putInt("status_code", 600003);
					bundle.putInt("stats_code", 153);
					// The numeric error code is sent as a string, for example 10071 becomes
					// "10071".
					bundle.putString("error_code", new StringBuilder(String.valueOf(mediaData.video.getCode())).toString());
					bundle.putString("error_msg", mediaData.video.getMessage());
					VodMediaData.reportError("gpc", request.getStatusCode(), mediaData.video.getCode(), mediaData.video.getMessage());
				} else {
					bundle.putInt("status_code", 600001);
					bundle.putParcelable("data", mediaData.video);
				}
			} else {
				VodMediaData.reportError("gpc", request.getStatusCode(), null, null);
				bundle.putInt("status_code", 600004);
			}
			if (mediaData.mediaDataListener != null) {
				mediaData.mediaDataListener.onMediaDataEvent(6000, bundle);
			}
		}
	}
}
