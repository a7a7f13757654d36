package com.youdao.sdk.nativeads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the YouDao ad SDK's loaded ad set (not served; ad services are not rebuilt).
 */
public class NativeAds {

	private final List<NativeResponse> responses = new ArrayList<NativeResponse>();

	public List<NativeResponse> getNativeResponses() {
		return responses;
	}
}
