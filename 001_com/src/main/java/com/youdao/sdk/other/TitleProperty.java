/*
 * Supplies the ad's title as text, falling back to the fixed string "unknowned" whenever
 * StringUtil.isEmpty reports the title as empty.
 */
package com.youdao.sdk.other;

import android.content.Context;

import com.youdao.sdk.common.NativeDownloadOptions$PropertyListener;
import com.youdao.sdk.nativeads.NativeResponse;

public class TitleProperty implements NativeDownloadOptions$PropertyListener {
    @Override
    public String getText(NativeResponse response, Context context) {
        return StringUtil.isEmpty(response.getTitle()) ? "unknowned" : response.getTitle();
    }
}
