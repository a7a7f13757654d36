package com.ralsadex.media;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link of the statement pages in the screen's own WebView, so that back goes back through them.
 */
class StatementWebViewClient extends WebViewClient {
    final StatementTextActivity activity;

    StatementWebViewClient(StatementTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the link here keeps it out of the system browser.
        view.loadUrl(url);
        return true;
    }
}
