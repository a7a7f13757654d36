/*
 * Runs when the second field's confirm button is clicked and saves the profile. It passes true
 * only when the age dialog's selected name differs from the trimmed profession text on screen.
 */
package com.ralsadex.media;

import android.view.View;

class ConfirmSecondFieldClickListener implements View.OnClickListener {

    final PersonInfoActivity activity;

    ConfirmSecondFieldClickListener(PersonInfoActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View view) {
        String text = activity.professionText.getText().toString().trim();
        String value = activity.ageDialog.getSelectedName();
        if (!value.equals(text)) {
            activity.saveProfile(true);
        } else {
            activity.saveProfile(false);
        }
    }

}
