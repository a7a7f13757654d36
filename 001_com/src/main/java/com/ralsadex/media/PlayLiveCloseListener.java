/*
 * Finishes PlayLiveActivity on any click, whatever view it is attached to.
 */
package com.ralsadex.media;

import android.view.View;

class PlayLiveCloseListener implements View.OnClickListener {

    final PlayLiveActivity activity;

    PlayLiveCloseListener(PlayLiveActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
