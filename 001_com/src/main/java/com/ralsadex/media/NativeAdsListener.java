/*
 * Receives native ads. It keeps the whole batch on MainActivity and starts loading each ad's main
 * image.
 */
package com.ralsadex.media;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.youdao.sdk.nativeads.NativeAds;
import com.youdao.sdk.nativeads.NativeErrorCode;
import com.youdao.sdk.nativeads.NativeResponse;
import com.youdao.sdk.nativeads.YouDaoMultiNative;

class NativeAdsListener implements YouDaoMultiNative.YouDaoMultiNativeNetworkListener {
	final MainActivity activity;

	NativeAdsListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNativeLoad(NativeAds ads) {
		// The batch is kept in a static field, shared across MainActivity instances.
		MainActivity.nativeAds = ads;
		for (NativeResponse response : ads.getNativeResponses()) {
			// Each load runs asynchronously with its own AdImageLoadListener, which reaches the
			// activity through this listener. A load failure here is ignored.
			ImageLoader.getInstance().loadImage(response.getMainImageUrl(), new AdImageLoadListener(this));
		}
	}

	@Override
	public void onNativeFail(NativeErrorCode arg0) {
	}
}
