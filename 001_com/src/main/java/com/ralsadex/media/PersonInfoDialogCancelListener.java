/*
 * Avatar dialog button: dismisses avatarDialog first, then calls activity.takePhoto, so the dialog
 * is closed before the photo step starts.
 */
package com.ralsadex.media;

import android.view.View;

class PersonInfoDialogCancelListener implements View.OnClickListener {

    final PersonInfoActivity activity;

    PersonInfoDialogCancelListener(PersonInfoActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View view) {
        activity.avatarDialog.dismiss();
        activity.takePhoto();
    }

}
