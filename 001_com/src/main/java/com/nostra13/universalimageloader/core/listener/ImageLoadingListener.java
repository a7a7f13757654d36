/*
 * Callback contract for four events in one image load. Each event gets the image's string
 * identifier and its View; failure also carries a FailReason, and completion carries the loaded
 * Bitmap.
 */
package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public abstract interface ImageLoadingListener
{
  public abstract void onLoadingStarted(String paramString, View paramView);
  
  public abstract void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason);
  
  public abstract void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap);
  
  public abstract void onLoadingCancelled(String paramString, View paramView);
}
