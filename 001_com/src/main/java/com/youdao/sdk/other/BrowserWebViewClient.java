/*
 * Web view client for the in-app browser screen. It shows load errors in a short toast. When
 * another app can take an external link, it hands the link to that app and closes the browser. It
 * also keeps the back and forward arrow images in step with the web view's history as pages start
 * and finish.
 */
package com.youdao.sdk.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.youdao.sdk.extra.common.YouDaoBrowser;

public class BrowserWebViewClient extends WebViewClient {
	final YouDaoBrowser browser;
	
	public BrowserWebViewClient(YouDaoBrowser browser) {
	    super();
	    this.browser = browser;
	 }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    	Toast.makeText(browser, "MoPubBrowser error: " + description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
       	// Returning true tells the web view not to load the URL itself; a null URL, or one that no
       	// other app can handle, stays false, so the page loads in place.
       	boolean result = false;
        if (url != null) {
	        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (BrowserUtil.isExternalUrl(url) && BrowserUtil.canHandleIntent(browser, intent)) {
                browser.startActivity(intent);
                browser.finish();
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	super.onPageStarted(view, url, favicon);
    	// Each load start sets the forward arrow to its disabled image; onPageFinished sets the
    	// real state once the history is known.
    	YouDaoBrowser.getForwardButton(browser).setImageDrawable(ArrowIcon.UNRIGHT_ARROW.decodeImage(browser));
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        
        Drawable drawable;
        if (view.canGoBack()) {
        	drawable = ArrowIcon.LEFT_ARROW.decodeImage(browser);
        } else {
        	drawable = ArrowIcon.UNLEFT_ARROW.decodeImage(browser);
        }
        YouDaoBrowser.getBackButton(browser).setImageDrawable(drawable);
        if (view.canGoForward()) {
        	drawable = ArrowIcon.RIGHT_ARROW.decodeImage(browser);
        } else {
        	drawable = ArrowIcon.UNRIGHT_ARROW.decodeImage(browser);
        }
        YouDaoBrowser.getForwardButton(browser).setImageDrawable(drawable);
    }
}
