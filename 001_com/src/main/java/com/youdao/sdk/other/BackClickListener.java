/*
 * Click handler for the in-app browser's back button: it moves the web view back one page, and
 * does nothing when there is no history.
 */
package com.youdao.sdk.other;

import android.view.View;

import com.youdao.sdk.extra.common.YouDaoBrowser;

public class BackClickListener implements View.OnClickListener {
	final YouDaoBrowser browser;
	
	public BackClickListener(YouDaoBrowser browser) {
		super();
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
    	if (YouDaoBrowser.getWebView(browser).canGoBack()) {
			YouDaoBrowser.getWebView(browser).goBack();
    	}
	}
}
