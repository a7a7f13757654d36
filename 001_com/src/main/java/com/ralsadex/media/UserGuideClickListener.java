/*
 * Any click on the attached view calls the guide activity's goToMainActivity.
 */
package com.ralsadex.media;

import android.view.View;

class UserGuideClickListener implements View.OnClickListener {
    final UserGuideActivity activity;

    UserGuideClickListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.goToMainActivity();
    }
}
