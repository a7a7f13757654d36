/*
 * Binds the subtitles surface to the player's libVlc engine. It attaches the surface on every
 * surface change and detaches it on destruction, as the video surface callback does.
 */
package com.dornero.playerlibrary;

import android.view.SurfaceHolder;

class SubtitlesSurfaceCallback implements SurfaceHolder.Callback
{
	final PlayerView playerView;
	
	SubtitlesSurfaceCallback(PlayerView playerView)
	{
		this.playerView = playerView;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		// Skipped while libVlc is null, as in surfaceDestroyed.
		if (playerView.libVlc != null)
		{
			playerView.libVlc.attachSubtitlesSurface(holder.getSurface());
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if (playerView.libVlc != null)
		{
			playerView.libVlc.detachSubtitlesSurface();
		}
	}
}
