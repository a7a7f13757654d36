/*
 * Passes page loading progress to YouDaoNativeBrowser.setProgress multiplied by 100, so a progress
 * of 60 is sent as 6000.
 */
package com.youdao.sdk.other;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.youdao.sdk.common.YouDaoNativeBrowser;

public class NativeBrowserChromeClient extends WebChromeClient {
    final YouDaoNativeBrowser browser;

    public NativeBrowserChromeClient(YouDaoNativeBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.browser.setProgress(newProgress * 100);
    }
}
