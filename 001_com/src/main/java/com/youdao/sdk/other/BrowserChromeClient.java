/*
 * Progress callback for a YouDaoBrowserView page. It stores the progress start time with the
 * sniffer once, behind the l/c guard, and mirrors loading progress in the YouDaoBrowser title and
 * progress bar.
 */
package com.youdao.sdk.other;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.youdao.sdk.common.YouDaoBrowser;
import com.youdao.sdk.common.YouDaoBrowserSniffer;
import com.youdao.sdk.common.YouDaoBrowserView;

public class BrowserChromeClient extends WebChromeClient {
    final YouDaoBrowserView browserView;
    private final YouDaoBrowserSniffer sniffer;

    public BrowserChromeClient(YouDaoBrowserView browserView, YouDaoBrowserSniffer sniffer) {
        this.browserView = browserView;
        this.sniffer = sniffer;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The start time is stored only while l(browserView) is false, and c(browserView, true) is
        // called just before it.
        if (!browserView.l(browserView)) {
            browserView.c(browserView, true);
            sniffer.setStartProgressTime(System.currentTimeMillis());
        }
        ((YouDaoBrowser) browserView.a(browserView)).setTitle("Loading...");
        ((YouDaoBrowser) browserView.a(browserView)).setProgress(newProgress * 100);
        // At 100 the "Loading..." title set just above is replaced by the page URL; below 100 it
        // stays "Loading...".
        if (newProgress == 100)
            ((YouDaoBrowser) browserView.a(browserView)).setTitle(view.getUrl());

    }
}
