/*
 * Back-button handler that calls goBack on the object from k(browserView) only when its canGoBack
 * returns true, so a click with nothing to go back to does nothing.
 */
package com.youdao.sdk.other;

import android.view.View;

import com.youdao.sdk.common.YouDaoBrowserView;

public class BrowserBackClickListener implements View.OnClickListener {
    final YouDaoBrowserView browserView;

    public BrowserBackClickListener(YouDaoBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public void onClick(View v) {
        if (browserView.k(browserView).canGoBack())
            browserView.k(browserView).goBack();
    }
}
