package com.ralsadex.media;

import com.ralsadex.media.app.callback.UploadCallback;

/**
 * Upload callback that ignores progress and passes the error message on to onSignatureEdited.
 */
class PersonInfoErrorCallback implements UploadCallback {

    final PersonInfoActivity activity;

    PersonInfoErrorCallback(PersonInfoActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onError(int code, String msg) {
        activity.onSignatureEdited(msg);
    }
}
