/*
 * Reload-button handler that calls reload on the object from k(browserView) on every click, with
 * no check of its current state.
 */
package com.youdao.sdk.other;

import android.view.View;

import com.youdao.sdk.common.YouDaoBrowserView;

public class BrowserReloadClickListener implements View.OnClickListener {
    final YouDaoBrowserView browserView;

    public BrowserReloadClickListener(YouDaoBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public void onClick(View v) {
        browserView.k(browserView).reload();
    }
}
