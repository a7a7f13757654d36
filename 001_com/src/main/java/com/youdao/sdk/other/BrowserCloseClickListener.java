/*
 * Close-button handler that calls submitHoverTime on the sniffer and only then finishes the
 * YouDaoBrowser, so the submission runs before the screen is closed.
 */
package com.youdao.sdk.other;

import android.view.View;

import com.youdao.sdk.common.YouDaoBrowser;
import com.youdao.sdk.common.YouDaoBrowserSniffer;
import com.youdao.sdk.common.YouDaoBrowserView;

public class BrowserCloseClickListener implements View.OnClickListener {
    final YouDaoBrowserView browserView;
    private final YouDaoBrowserSniffer sniffer;

    public BrowserCloseClickListener(YouDaoBrowserView browserView, YouDaoBrowserSniffer sniffer) {
        this.browserView = browserView;
        this.sniffer = sniffer;
    }

    @Override
    public void onClick(View v) {
        sniffer.submitHoverTime();
        ((YouDaoBrowser) browserView.a(browserView)).finish();
    }
}
