package com.ralsadex.media;

import com.ralsadex.media.app.net.UploadListener;

/**
 * Upload callback that ignores failures and passes the uploaded file's md5 on to onSignatureEdited.
 */
class PersonInfoErrorCallback implements UploadListener {

    final PersonInfoActivity activity;

    PersonInfoErrorCallback(PersonInfoActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onFailure(Integer progress) {

    }

    @Override
    public void onSuccess(Integer code, String msg) {
        activity.onSignatureEdited(msg);
    }
}
