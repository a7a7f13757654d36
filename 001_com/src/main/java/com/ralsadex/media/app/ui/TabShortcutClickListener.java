/*
 * Handles taps on a TabShortcutView's action text or icon. The tag holds the row's title string
 * resource id, and only live_display or vod sends an ACTION_MAINTAB_CHANGED broadcast. That
 * broadcast carries KEY_MAINTAB_INDEX 1 or 2.
 */
package com.ralsadex.media.app.ui;

import android.content.Intent;
import android.view.View;

import com.ralsadex.media.R;

/**
 * TabShortcut中Action的点击事件
 *
 */
class TabShortcutClickListener implements View.OnClickListener {

    final TabShortcutView view;

    TabShortcutClickListener(TabShortcutView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Object tagObj = v.getTag();
        if (tagObj != null && tagObj instanceof Integer) {
            int id = (Integer) tagObj;
            Intent intent = new Intent("ACTION_MAINTAB_CHANGED");
            // Any other id, or a tag that is not an Integer, sends nothing.
            if (R.string.live_display == id) {
                intent.putExtra("KEY_MAINTAB_INDEX", 1);
                view.getContext().sendBroadcast(intent);
            } else if (R.string.vod == id) {
                intent.putExtra("KEY_MAINTAB_INDEX", 2);
                view.getContext().sendBroadcast(intent);
            }
        }
    }

}
