/*
 * Save handler for the nickname dialog: a zero-length nickname shows a toast and stops. Otherwise
 * saveProfile is told whether the dialog reports the nickname as changed.
 */
package com.ralsadex.media;

import android.view.View;
import android.widget.Toast;

class NicknameSaveClickListener implements View.OnClickListener {

	final PersonInfoActivity activity;

	NicknameSaveClickListener(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.nicknameDialog.getNicknameLength() == 0) {
			Toast.makeText(activity.context, "昵称不能为空", Toast.LENGTH_SHORT).show();
		} else {
			activity.saveProfile(activity.nicknameDialog.isNicknameChanged());
		}
	}

}
