/*
 * Builds the swipe menu for each row of the AttentionActivity list. The menu gets one item with
 * the delete background, white title text reading "unfollow" and a fixed width of 300, and that
 * item is added to the menu passed in.
 */
package com.ralsadex.media;

import android.graphics.Color;

import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenu;
import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenuCreator;
import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenuItem;

class AttentionSwipeMenuCreator implements SwipeMenuCreator {
    final AttentionActivity activity;

    AttentionSwipeMenuCreator(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // The item is built with the application context, not with the activity itself.
        SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity.getApplicationContext());
        deleteItem.setBackground(R.drawable.attention_delete_background);
        deleteItem.setWidth(300);
        deleteItem.setTitle("取消关注");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.parseColor("#ffffffff"));
        menu.addMenuItem(deleteItem);
    }
}
