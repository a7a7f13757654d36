package com.lecloud.sdk.player.live;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.player.IMediaDataLivePlayer;
import com.lecloud.sdk.videoview.VideoViewListener;

/**
 * Stand-in for the LeCloud live player (not served; no decoder or network): it keeps the data
 * source, the settings and the play state, and reports 208 (prepared) once a data source is set.
 */
public class LivePlayer implements IMediaDataLivePlayer {

	public static final int EVENT_PREPARED = 208;

	protected final Context context;
	protected VideoViewListener listener;
	protected Bundle dataSource;
	protected String rate;
	protected long timeShift;
	protected boolean prepared;
	protected boolean playing;
	int[] watermark = new int[2];
	int preSize, maxDelay, maxCache;

	public LivePlayer(Context context) {
		this.context = context;
	}

	@Override
	public void setPlayerListener(VideoViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void setDataSource(Bundle bundle) {
		dataSource = bundle;
		prepared = true;
		report(EVENT_PREPARED, bundle);
	}

	@Override
	public void setDataSourceByRate(String rate) {
		this.rate = rate;
	}

	@Override
	public void seekTimeShift(long timeShift) {
		this.timeShift = timeShift;
	}

	@Override
	public void start() {
		playing = prepared;
	}

	@Override
	public void pause() {
		playing = false;
	}

	@Override
	public void stop() {
		playing = false;
		prepared = false;
	}

	@Override
	public void release() {
		stop();
		listener = null;
	}

	@Override
	public boolean isPlaying() {
		return playing;
	}

	@Override
	public void setCacheWatermark(int upperMSec, int lowerMSec) {
		watermark[0] = upperMSec;
		watermark[1] = lowerMSec;
	}

	@Override
	public void setCachePreSize(int msec) {
		preSize = msec;
	}

	@Override
	public void setMaxDelayTime(int msec) {
		maxDelay = msec;
	}

	@Override
	public void setCacheMaxSize(int bytes) {
		maxCache = bytes;
	}

	protected void report(int event, Bundle bundle) {
		if (listener != null) {
			listener.onStateResult(event, bundle == null ? new Bundle() : bundle);
		}
	}
}
