/*
 * Logs out from the video screen: releases the player, calls logout on MyApplication, selects
 * MainActivity's first tab, and dismisses the popup window.
 */
package com.ralsadex.media;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    LogoutClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.releasePlayer();
        ((MyApplication) activity.getApplication()).logout();
        MainActivity.selectFirstTab();
        activity.popupWindow.dismiss();
    }
}
