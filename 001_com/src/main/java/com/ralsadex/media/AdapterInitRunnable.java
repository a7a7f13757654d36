/*
 * Builds a HistoryAdapter over the outer activity's history items and swipe list, installs it on
 * that list, then updates the clear label, all through the HistoryLoadRunnable's activity
 * reference.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.adapter.HistoryAdapter;

class AdapterInitRunnable implements Runnable {
    final HistoryLoadRunnable outer;

    AdapterInitRunnable(HistoryLoadRunnable activity) {
        this.outer = activity;
    }

    @Override
    public void run() {
        outer.activity.adapter = new HistoryAdapter(outer.activity.context,
                outer.activity, outer.activity.historyItems, outer.activity.swipeListView);
        outer.activity.swipeListView.setAdapter(outer.activity.adapter);
        outer.activity.updateClearLabel();
    }
}
