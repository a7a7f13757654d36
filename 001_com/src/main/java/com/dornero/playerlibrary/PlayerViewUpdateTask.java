/*
 * Runnable that calls the player view's update method each time it runs.
 */
package com.dornero.playerlibrary;

class PlayerViewUpdateTask implements Runnable
{
	final PlayerView playerView;
	
	PlayerViewUpdateTask(PlayerView playerView)
	{
		this.playerView = playerView;
	}
	
	@Override
	public void run()
	{
		playerView.update();
	}
}
