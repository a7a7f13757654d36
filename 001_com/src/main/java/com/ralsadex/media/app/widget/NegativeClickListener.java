/*
 * Click handler that tells the ConfirmDialog's callback the dialog has finished, calling onFinish
 * with no value.
 */
package com.ralsadex.media.app.widget;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {

	final ConfirmDialog dialog;

	NegativeClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.callback.onFinish();
	}

}
