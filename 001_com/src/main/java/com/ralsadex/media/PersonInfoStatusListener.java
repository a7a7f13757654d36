package com.ralsadex.media;

import com.ralsadex.media.app.callback.StatusCallback;

class PersonInfoStatusListener implements StatusCallback {

	final PersonInfoActivity activity;

	PersonInfoStatusListener(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(int status, String msg) {
		activity.updateAvatar(msg);
	}

	@Override
	public void onStatusChanged(int status) {
	}

}
