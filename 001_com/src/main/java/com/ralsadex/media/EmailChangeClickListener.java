/*
 * On click, enables the save button only when the trimmed email text differs from the stored email
 * setting value.
 */
package com.ralsadex.media;

import android.view.View;

class EmailChangeClickListener implements View.OnClickListener {
	final PersonInfoActivity activity;

	EmailChangeClickListener(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String emailString = activity.emailEdit.getText().toString().trim();
		String em = activity.emailSetting.getValue();
		// getValue must not return null here, or equals throws.
		activity.setSaveButtonEnabled(!em.equals(emailString));
	}

}
