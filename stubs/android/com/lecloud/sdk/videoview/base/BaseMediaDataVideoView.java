package com.lecloud.sdk.videoview.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.lecloud.sdk.player.IPlayer;
import com.lecloud.sdk.videoview.VideoViewListener;

import java.util.List;

/**
 * Stand-in for the LeCloud SDK's media-data video view (not served; nothing is rendered and no
 * media data is fetched): a FrameLayout that owns the player made by initPlayer(), keeps its
 * state and passes each player event through notifyPlayerEvent to the VideoViewListener.
 */
public abstract class BaseMediaDataVideoView extends FrameLayout implements VideoViewListener {

	protected Context context;
	protected IPlayer player;
	private VideoViewListener videoViewListener;
	private boolean paused;

	public BaseMediaDataVideoView(Context context) {
		super(context);
		this.context = context;
		initPlayer();
		player.setPlayerListener(this);
	}

	protected abstract void initPlayer();

	public void setVideoViewListener(VideoViewListener listener) {
		videoViewListener = listener;
	}

	public void setDataSource(Bundle bundle) {
		player.setDataSource(bundle);
		if (!paused) {
			player.start();
		}
	}

	@Override
	public void onStateResult(int event, Bundle bundle) {
		notifyPlayerEvent(event, bundle);
	}

	protected void notifyPlayerEvent(int what, Bundle extra) {
		if (videoViewListener != null) {
			videoViewListener.onStateResult(what, extra);
		}
	}

	protected void onInterceptMediaDataSuccess(int what, Bundle extra) {
	}

	/** The default rate when there is one, else the first. */
	protected String onInterceptSelectDefiniton(List<String> vtypes, String defaultVtype) {
		if (defaultVtype != null || vtypes == null || vtypes.isEmpty()) {
			return defaultVtype;
		}
		return vtypes.get(0);
	}

	protected boolean isPlayerAlive() {
		return player != null;
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public void onResume() {
		paused = false;
		if (player != null) {
			player.start();
		}
	}

	public void onPause() {
		paused = true;
		if (player != null) {
			player.pause();
		}
	}

	public void onDestroy() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	public void setCacheMaxSize(int bytes) {
	}

	public void setCachePreSize(int msec) {
	}

	public void setCacheWatermark(int upperMSec, int lowerMSec) {
	}

	public void setMaxDelayTime(int msec) {
	}
}
