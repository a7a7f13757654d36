/*
 * Click handler for the browser's refresh button: it reloads the web view's current page on each
 * click.
 */
package com.youdao.sdk.other;

import android.view.View;

import com.youdao.sdk.extra.common.YouDaoBrowser;

public class RefreshClickListener implements View.OnClickListener {
	final YouDaoBrowser browser;
	
	public RefreshClickListener(YouDaoBrowser browser) {
		super();
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		YouDaoBrowser.getWebView(browser).reload();
	}

}
