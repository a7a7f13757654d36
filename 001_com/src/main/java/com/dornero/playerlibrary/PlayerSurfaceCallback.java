/*
 * Forwards the video surface's lifecycle to the player's libVlc engine: each size or format change
 * logs the pixel format and attaches the surface, and destruction detaches it.
 */
package com.dornero.playerlibrary;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.SurfaceHolder;

class PlayerSurfaceCallback implements SurfaceHolder.Callback
{
	final PlayerView playerView;
	
	PlayerSurfaceCallback(PlayerView playerView)
	{
		this.playerView = playerView;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		if (format == PixelFormat.RGBX_8888)
		{
			Log.d("PlayerView", "Pixel format is RGBX_8888");
		}
		else if (format == PixelFormat.RGB_565)
		{
			Log.d("PlayerView", "Pixel format is RGB_565");
		}
		else if (format == ImageFormat.YV12)
		{
			Log.d("PlayerView", "Pixel format is YV12");
		}
		else
		{
			Log.d("PlayerView", "Pixel format is other/unknown");
		}	
		// A null engine makes this a no-op, so surface events that arrive before libVlc exists are
		// dropped.
		if (playerView.libVlc != null)
		{
			playerView.libVlc.attachSurface(holder.getSurface(), playerView);
		}
	}

	/**
	 * Nothing is attached here because surfaceChanged always follows creation at least once.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if (playerView.libVlc != null)
		{
			playerView.libVlc.detachSurface();
		}
	}
}
