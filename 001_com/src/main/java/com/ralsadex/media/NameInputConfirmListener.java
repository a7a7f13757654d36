/*
 * Confirm handler for the name dialog: it dismisses the dialog, clears the nickname of the loaded
 * user, and sets the save button from the trimmed mobile field text.
 */
package com.ralsadex.media;

import android.view.View;

class NameInputConfirmListener implements View.OnClickListener {

	final PersonInfoActivity activity;

	NameInputConfirmListener(PersonInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.nameDialog.dismiss();
		// Without loaded user info, only the dismiss happens.
		if (activity.userInfo != null) {
			activity.userInfo.nickname = ""; // 清空昵称
			String mobilePhoneNumber = activity.mobileEdit.getText().toString().trim();
			activity.setSaveButtonEnabled(!"".equals(mobilePhoneNumber));
		}
	}

}
