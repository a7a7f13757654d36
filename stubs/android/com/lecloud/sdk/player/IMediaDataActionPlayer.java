package com.lecloud.sdk.player;

import com.lecloud.sdk.listener.ActionStatusListener;

/**
 * Stand-in for the LeCloud player SDK (not served): the player of an action (a room with several
 * live streams).
 */
public interface IMediaDataActionPlayer extends IMediaDataLivePlayer {

	void setActionStatusListener(ActionStatusListener listener);

	void setStopBySDK(boolean bySdk);

	void setDataSourceByLiveId(String liveId);
}
