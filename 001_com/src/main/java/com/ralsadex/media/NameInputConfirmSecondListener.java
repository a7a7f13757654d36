/*
 * Second confirm handler for the name dialog, with the same steps: dismiss, clear the loaded
 * user's nickname, then set the save button from the trimmed mobile text.
 */
package com.ralsadex.media;

import android.view.View;

class NameInputConfirmSecondListener implements View.OnClickListener {

	final PersonInfoActivity activity;

	NameInputConfirmSecondListener(PersonInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.nameDialog.dismiss();
		// If userInfo is null, the dialog closes and nothing else changes.
		if (activity.userInfo != null) {
			// 清空昵称
			activity.userInfo.nickname = "";
			String mobilePhoneNumber = activity.mobileEdit.getText().toString().trim();
			activity.setSaveButtonEnabled(!"".equals(mobilePhoneNumber));
		}
	}

}
