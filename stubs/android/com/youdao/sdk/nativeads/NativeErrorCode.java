package com.youdao.sdk.nativeads;

/**
 * Stand-in for the YouDao ad SDK's failure reasons (not served; ad services are not rebuilt).
 */
public enum NativeErrorCode {
}
