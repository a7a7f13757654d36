package com.lecloud.sdk.player.live;

import android.content.Context;

import com.lecloud.sdk.listener.ActionStatusListener;
import com.lecloud.sdk.player.IMediaDataActionPlayer;

/**
 * Stand-in for the LeCloud action live player (not served): a {@link LivePlayer} that also keeps
 * the chosen live stream and the action status listener.
 */
public class ActionLivePlayer extends LivePlayer implements IMediaDataActionPlayer {

	private ActionStatusListener actionStatusListener;
	private boolean stopBySdk;
	private String liveId;

	public ActionLivePlayer(Context context) {
		super(context);
	}

	@Override
	public void setActionStatusListener(ActionStatusListener listener) {
		actionStatusListener = listener;
	}

	@Override
	public void setStopBySDK(boolean bySdk) {
		stopBySdk = bySdk;
	}

	@Override
	public void setDataSourceByLiveId(String liveId) {
		this.liveId = liveId;
	}
}
