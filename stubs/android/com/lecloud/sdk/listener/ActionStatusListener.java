package com.lecloud.sdk.listener;

/**
 * Stand-in for the LeCloud player SDK (not served): told when an action's live is over.
 */
public interface ActionStatusListener {

	void onLiveOver();
}
