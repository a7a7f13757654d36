/*
 * Shows the popup window anchored to the back button's window with no gravity, so the x and y
 * values are absolute offsets.
 */
package com.ralsadex.media;

import android.view.Gravity;
import android.view.View;

import com.ralsadex.media.app.common.ScreenUtil;
import com.ralsadex.media.app.util.DensityUtil;

class PopupShowClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    PopupShowClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 2131099652 is a dimension resource id
        activity.popupWindow.showAtLocation(activity.backButton, Gravity.NO_GRAVITY, ScreenUtil.getScreenWidth(activity) - activity.popupWindow.getWidth(), DensityUtil.getDimensionPixelSize(R.dimen.tab_title_height) + 28);
    }
}
