/*
 * Click handler for the browser's forward button: it moves the web view forward one page only when
 * forward history exists, and otherwise does nothing.
 */
package com.youdao.sdk.other;

import android.view.View;

import com.youdao.sdk.extra.common.YouDaoBrowser;

public class ForwardClickListener implements View.OnClickListener {
	final YouDaoBrowser browser;
	
	public ForwardClickListener(YouDaoBrowser browser) {
		super();
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		if (YouDaoBrowser.getWebView(browser).canGoForward()) {
			YouDaoBrowser.getWebView(browser).goForward();
    	}
	}

}
