/*
 * Upload status callback for PersonInfoActivity: a successful upload's message goes to
 * onSignatureEdited, and upload errors are ignored.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.net.StatusCallback;

class PersonInfoStatusListener implements StatusCallback {

	final PersonInfoActivity activity;

	PersonInfoStatusListener(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploadSuccess(int status, String msg) {
		activity.onSignatureEdited(msg);
	}

	@Override
	public void onUploadError(int status) {
	}

}
