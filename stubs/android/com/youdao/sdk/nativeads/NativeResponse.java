package com.youdao.sdk.nativeads;

/**
 * Stand-in for the YouDao ad SDK's single ad (not served; ad services are not rebuilt).
 */
public class NativeResponse {

	private final String mainImageUrl;

	public NativeResponse(String mainImageUrl) {
		this.mainImageUrl = mainImageUrl;
	}

	public String getMainImageUrl() {
		return mainImageUrl;
	}
}
