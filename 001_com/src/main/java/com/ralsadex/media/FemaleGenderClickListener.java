/*
 * Closes the gender dialog and, once user info has loaded, sets its gender to "女" and saves the
 * profile. The save is flagged as a change only when the gender text on screen is not already "女".
 */
package com.ralsadex.media;

import android.view.View;

class FemaleGenderClickListener implements View.OnClickListener {

    final PersonInfoActivity activity;

    FemaleGenderClickListener(PersonInfoActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View view) {
        activity.genderDialog.dismiss();
        // With no user info loaded nothing is saved, though the dialog is still closed.
        if (activity.userInfo != null) {
            activity.userInfo.gender = "女";
            String text = activity.genderText.getText().toString().trim();
            if (!"女".equals(text)) {
                activity.saveProfile(true);
            } else {
                activity.saveProfile(false);
            }
        }

    }

}
