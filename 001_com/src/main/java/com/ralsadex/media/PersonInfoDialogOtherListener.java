/*
 * Second avatar dialog button: dismisses avatarDialog and then calls activity.pickFromGallery, so
 * the dialog closes before the gallery choice begins.
 */
package com.ralsadex.media;

import android.view.View;

class PersonInfoDialogOtherListener implements View.OnClickListener {

    final PersonInfoActivity activity;

    PersonInfoDialogOtherListener(PersonInfoActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View view) {
        activity.avatarDialog.dismiss();
        activity.pickFromGallery();
    }

}
