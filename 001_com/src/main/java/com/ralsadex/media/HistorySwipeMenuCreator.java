/*
 * Gives each history row's swipe menu one item with a fixed title at size 18 in opaque white, a
 * width of 300 and a resource background.
 */
package com.ralsadex.media;

import android.graphics.Color;

import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenu;
import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenuCreator;
import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenuItem;

class HistorySwipeMenuCreator
    implements SwipeMenuCreator
{

    HistorySwipeMenuCreator(HistoryActivity historyactivity)
    {
        activity = historyactivity;
    }

    @Override
    public void create(SwipeMenu swipemenu)
    {
        // Each call builds a fresh item, so no two menus share one SwipeMenuItem instance.
        SwipeMenuItem swipemenuitem = new SwipeMenuItem(activity.getApplicationContext());
        swipemenuitem.setBackground(0x7f0a000b);
        swipemenuitem.setWidth(300);
        swipemenuitem.setTitle("\u5220\u9664");
        swipemenuitem.setTitleSize(18);
        swipemenuitem.setTitleColor(Color.parseColor("#ffffffff"));
        swipemenu.addMenuItem(swipemenuitem);
    }

    final HistoryActivity activity;
}
