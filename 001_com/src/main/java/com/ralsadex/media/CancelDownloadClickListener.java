/*
 * Cancel button for PlugInsDownloadActivity: returns result code 1 with STATE "cancel" to the
 * caller, then closes the activity.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.view.View;

class CancelDownloadClickListener implements View.OnClickListener {

	final PlugInsDownloadActivity activity;
	
	 CancelDownloadClickListener(PlugInsDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("STATE", "cancel");
		activity.setResult(1, intent);
		activity.finish();
	}
	
}
