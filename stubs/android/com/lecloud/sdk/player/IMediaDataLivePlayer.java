package com.lecloud.sdk.player;

/**
 * Stand-in for the LeCloud player SDK (not served): a live player with time shift.
 */
public interface IMediaDataLivePlayer extends IMediaDataPlayer {

	void seekTimeShift(long timeShift);
}
