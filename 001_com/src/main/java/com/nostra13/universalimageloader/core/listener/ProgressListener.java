/*
 * Single callback that reports progress for an image string and its View as two int values.
 */
package com.nostra13.universalimageloader.core.listener;

import android.view.View;

public abstract interface ProgressListener {
	public abstract void onProgressUpdate(String paramString, View paramView,
			int paramInt, int paramInt2);
}
