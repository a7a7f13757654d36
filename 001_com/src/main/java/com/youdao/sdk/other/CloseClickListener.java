/*
 * Click handler for the browser's close button: it finishes the browser activity, whatever page
 * the web view is showing.
 */
package com.youdao.sdk.other;

import android.view.View;

import com.youdao.sdk.extra.common.YouDaoBrowser;

public class CloseClickListener implements View.OnClickListener {
	
	final YouDaoBrowser browser;
	
	public CloseClickListener(YouDaoBrowser browser) {
		super();
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		browser.finish();
	}

}
