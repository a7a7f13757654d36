package com.lecloud.sdk.player;

import android.os.Bundle;

import com.lecloud.sdk.videoview.VideoViewListener;

/**
 * Stand-in for the LeCloud player SDK's player (not served; no engine is rebuilt): it keeps the
 * player's state and its settings, renders nothing and reports its events to one listener.
 */
public interface IPlayer {

	void setPlayerListener(VideoViewListener listener);

	void setDataSource(Bundle bundle);

	void start();

	void pause();

	void stop();

	void release();

	boolean isPlaying();

	void setCacheWatermark(int upperMSec, int lowerMSec);

	void setCachePreSize(int msec);

	void setMaxDelayTime(int msec);

	void setCacheMaxSize(int bytes);
}
