/*
 * Forward-button handler that calls goForward on the object from k(browserView) only when its
 * canGoForward returns true, so a click with no later page does nothing.
 */
package com.youdao.sdk.other;

import android.view.View;

import com.youdao.sdk.common.YouDaoBrowserView;

public class BrowserForwardClickListener implements View.OnClickListener {
    final YouDaoBrowserView browserView;

    public BrowserForwardClickListener(YouDaoBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public void onClick(View v) {
        if (browserView.k(browserView).canGoForward())
            browserView.k(browserView).goForward();
    }
}
