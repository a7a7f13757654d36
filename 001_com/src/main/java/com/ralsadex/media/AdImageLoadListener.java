/*
 * Receives image-loading results for ad images that NativeAdsListener requests. Only a completed
 * load does anything, and the cancel, fail and start events are ignored. The activity is reached
 * through the parent listener rather than held directly.
 */
package com.ralsadex.media;

import android.graphics.Bitmap;
import android.view.View;

import com.ralsadex.media.app.util.FileMd5Utils;

class AdImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final NativeAdsListener parentListener;

	AdImageLoadListener(NativeAdsListener paramNativeAdsListener) {
		this.parentListener = paramNativeAdsListener;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View arg1) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View arg1, Bitmap loadedImage) {
		// The bitmap goes to a MainActivity helper with a name made from the MD5 of the image URI
		// plus ".jpg", so the same URI always gives the same name.
		MainActivity.access$1100(this.parentListener.activity, loadedImage, FileMd5Utils.md5(imageUri) + ".jpg");
	}

	@Override
	public void onLoadingFailed(String imageUri, View arg1, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View arg1) {
	}
}
