/*
 * Click handler that finishes the given YouDaoNativeBrowser on any click, whichever view was
 * clicked.
 */
package com.youdao.sdk.other;

import android.view.View;

import com.youdao.sdk.common.YouDaoNativeBrowser;

public class NativeBrowserExitClickListener implements View.OnClickListener {
    final YouDaoNativeBrowser browser;

    public NativeBrowserExitClickListener(YouDaoNativeBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        this.browser.finish();
    }
}
