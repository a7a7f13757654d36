/*
 * On click, enables the save button only when the trimmed phone text differs from the stored phone
 * setting, which must not be null.
 */
package com.ralsadex.media;

import android.view.View;

class PhoneChangeClickListener implements View.OnClickListener {
	final PersonInfoActivity activity;

	PhoneChangeClickListener(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phoneString = activity.phoneEdit.getText().toString().trim();
		String savedPhone = activity.phoneSetting.getValue();
		activity.setSaveButtonEnabled(!savedPhone.equals(phoneString));
	}

}
