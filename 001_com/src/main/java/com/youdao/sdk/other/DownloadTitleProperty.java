/*
 * Supplies download text for a native ad: the response's download title passed through
 * DownloadTextUtil.format with the caller's context.
 */
package com.youdao.sdk.other;

import android.content.Context;

import com.youdao.sdk.common.NativeDownloadOptions$PropertyListener;
import com.youdao.sdk.nativeads.NativeResponse;

public class DownloadTitleProperty implements NativeDownloadOptions$PropertyListener {
    @Override
    public String getText(NativeResponse response, Context context) {
        return DownloadTextUtil.format(response.getDownloadTitle(), context);
    }
}
