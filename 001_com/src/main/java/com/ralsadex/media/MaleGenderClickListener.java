/*
 * Closes the gender dialog and, once user info has loaded, sets its gender to "男" and saves the
 * profile. The save is flagged as a change only when the gender text on screen is not already "男".
 */
package com.ralsadex.media;

import android.view.View;

class MaleGenderClickListener implements View.OnClickListener {

    final PersonInfoActivity activity;

    MaleGenderClickListener(PersonInfoActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View view) {
        activity.genderDialog.dismiss();
        // Without loaded user info nothing is saved, but the dialog is still dismissed.
        if (activity.userInfo != null) {
            activity.userInfo.gender = "男";
            String text = activity.genderText.getText().toString().trim();
            if (!"男".equals(text)) {
                activity.saveProfile(true);
            } else {
                activity.saveProfile(false);
            }
        }
    }

}
