/*
 * Other account-dialog button: it dismisses the dialog, then asks the activity to log in again.
 */
package com.ralsadex.media;

import android.view.View;

class PersonInfoDismissSecondListener implements View.OnClickListener {

	final PersonInfoActivity activity;

	PersonInfoDismissSecondListener(PersonInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.accountDialog.dismiss();
		activity.relogin();
	}

}
