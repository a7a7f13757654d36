package com.ralsadex.media;

import android.view.View;
import android.widget.AdapterView;

import com.ralsadex.media.app.bean.AttentionItem;

/**
 * Opens an attention item, ignoring clicks that come too soon after the last.
 */
class DebouncedItemClickListener implements AdapterView.OnItemClickListener {
    private long lastClickTime;
    final AttentionActivity activity;

    DebouncedItemClickListener(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Nanoseconds divided by 1000 gives microseconds; the check divides again to get
        // milliseconds.
        long interval = (System.nanoTime() - this.lastClickTime) / 1000;
        // Every click, accepted or not, restarts the interval.
        this.lastClickTime = System.nanoTime();
        // ignore clicks that follow the previous one within 800 ms
        if (interval / 1000 > 800) {
            AttentionItem item = (AttentionItem) activity.attentionList.get(position);
            // Marks the item's author as followed ("Y") before opening it.
            item.getAuthor().setAttentionFlag("Y");
            activity.onAuthorClick(item, true);
        }
    }
}
