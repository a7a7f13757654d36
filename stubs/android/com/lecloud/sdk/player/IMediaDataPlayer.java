package com.lecloud.sdk.player;

/**
 * Stand-in for the LeCloud player SDK (not served): a player fed from media data, by rate.
 */
public interface IMediaDataPlayer extends IPlayer {

	void setDataSourceByRate(String rate);
}
