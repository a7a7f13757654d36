package com.youdao.sdk.nativeads;

/**
 * Stand-in for the YouDao ad SDK's multi-ad loader (not served; ad services are not rebuilt).
 * Only its listener type is used by the app; no ads are ever loaded.
 */
public class YouDaoMultiNative {

	/** Result of a multi-ad request. */
	public interface YouDaoMultiNativeNetworkListener {

		void onNativeLoad(NativeAds ads);

		void onNativeFail(NativeErrorCode errorCode);
	}
}
