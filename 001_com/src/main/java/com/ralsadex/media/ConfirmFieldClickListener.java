/*
 * Runs when the industry field's confirm button is clicked and saves the profile. It passes true
 * only when the industry dialog's getDate value differs from the trimmed industry text on screen.
 */
package com.ralsadex.media;

import android.view.View;

class ConfirmFieldClickListener implements View.OnClickListener {

    final PersonInfoActivity activity;

    ConfirmFieldClickListener(PersonInfoActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View view) {
        String text = activity.industryText.getText().toString().trim();
        String value = activity.industryDialog.getDate();
        if (!value.equals(text)) {
            activity.saveProfile(true);
        } else {
            activity.saveProfile(false);
        }
    }

}
