package com.ralsadex.media.app.widget;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {

	final ConfirmDialog dialog;

	PositiveClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Passes back the mode given to the dialog's constructor.
		dialog.callback.onProgress(dialog.mode);
	}

}
