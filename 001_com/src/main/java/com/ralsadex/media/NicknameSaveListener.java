package com.ralsadex.media;

import android.view.View;
import android.widget.Toast;

/**
 * Rejects an empty nickname with a toast; otherwise saves it when it differs from the last saved one.
 */
class NicknameSaveListener implements View.OnClickListener {

    final PersonInfoActivity activity;

    NicknameSaveListener(PersonInfoActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View view) {
        if (activity.nicknameDialog.getNicknameLength() == 0) {
            Toast.makeText(activity.context, "昵称不能为空", Toast.LENGTH_SHORT)
                    .show();
        } else {
            activity.saveProfile(activity.nicknameDialog.isNicknameChanged());
        }
    }

}
