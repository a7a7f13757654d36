/*
 * Account-dialog button handler that closes the dialog first and then logs the user out through
 * the activity.
 */
package com.ralsadex.media;

import android.view.View;

class PersonInfoDismissLogoutListener implements View.OnClickListener {

	final PersonInfoActivity activity;

	PersonInfoDismissLogoutListener(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.accountDialog.dismiss();
		activity.logout();
	}

}
