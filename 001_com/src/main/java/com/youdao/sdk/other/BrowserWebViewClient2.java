/*
 * Page-event handler for the YouDaoBrowserView web view. URL loads go to UrlHandler when UrlUtil
 * marks them as handled, or to an outside app for deep links that some activity can open; all
 * other loads are left to the web view. Page start and finish times go to the sniffer, and the
 * arrow images are redrawn from back and forward availability. After a page finishes, the script
 * from YouDaoBrowser.getSnifferJs is injected as a javascript: URL.
 */
package com.youdao.sdk.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.youdao.sdk.common.YouDaoBrowser;
import com.youdao.sdk.common.YouDaoBrowserSniffer;
import com.youdao.sdk.common.YouDaoBrowserView;

public class BrowserWebViewClient2 extends WebViewClient {
    final YouDaoBrowserView browserView;
    private final YouDaoBrowserSniffer sniffer;

    public BrowserWebViewClient2(YouDaoBrowserView browserView, YouDaoBrowserSniffer sniffer) {
        this.browserView = browserView;
        this.sniffer = sniffer;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String xml, String path) {
        // The third argument is this WebViewClient callback's error description, and it is shown
        // in a short toast; the failed load is not retried here.
        Toast.makeText(browserView.a(browserView), "Browser error: " + xml, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This follows the WebViewClient contract: true means the URL was taken over here, and
        // false lets the web view load it. A null URL therefore returns false.
        boolean wasOverridden = false;
        if (url != null) {
            browserView.a(browserView, false);
            if (UrlUtil.isHandledUrl(url)) {
                UrlHandler.getInstance().handle(browserView.a(browserView), url,
                        browserView.b(browserView),
                        browserView.c(browserView),
                        browserView.d(browserView),
                        browserView.e(browserView),
                        browserView.f(browserView));
                wasOverridden = true;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // A deep link opens in an outside activity only when UrlUtil finds one that can
                // take the intent, and the browser then finishes; otherwise the result stays false
                // and the URL loads in place.
                if (UrlUtil.isDeepLink(url) &&
                        UrlUtil.canHandleIntent(browserView.a(browserView), intent)) {
                    browserView.a(browserView).startActivity(intent);
                    ((YouDaoBrowser) browserView.a(browserView)).finish();
                    wasOverridden = true;
                }
            }
        }
        return wasOverridden;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Only when g(browserView) is false does the code call b(browserView, true) and store the
        // load start time with the sniffer.
        if (!browserView.g(browserView)) {
            browserView.b(browserView, true);
            sniffer.setStartLoadTime(System.currentTimeMillis());
        }
        // The view from h(browserView) gets UNRIGHT_ARROW at every page start, and onPageFinished
        // sets it again from canGoForward.
        browserView.h(browserView).setImageDrawable(ArrowImage.UNRIGHT_ARROW.decodeImage(browserView.a(browserView)));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Drawable d;
        // For example, with an earlier page in history canGoBack is true and i(browserView) shows
        // LEFT_ARROW; on the first page it shows UNLEFT_ARROW.
        d = view.canGoBack() ? ArrowImage.LEFT_ARROW.decodeImage(browserView.a(browserView)) :
                ArrowImage.UNLEFT_ARROW.decodeImage(browserView.a(browserView));
        browserView.i(browserView).setImageDrawable(d);

        d = view.canGoForward() ? ArrowImage.RIGHT_ARROW.decodeImage(browserView.a(browserView)) :
                ArrowImage.UNRIGHT_ARROW.decodeImage(browserView.a(browserView));
        browserView.h(browserView).setImageDrawable(d);
        // The finish time is stored on every finished page, unlike the guarded start times.
        sniffer.setFinishLoadTime(System.currentTimeMillis());

        String snifferJs = YouDaoBrowser.getSnifferJs(browserView.a(browserView));
        // The script is injected only when it is non-empty and j(browserView) is false, with
        // a(browserView, true) called first; shouldOverrideUrlLoading calls a(browserView, false)
        // for each non-null URL.
        if (!browserView.j(browserView) && !TextUtils.isEmpty(snifferJs)) {
            browserView.a(browserView, true);
            browserView.k(browserView).loadUrl("javascript:" + snifferJs);
        }
    }
}
