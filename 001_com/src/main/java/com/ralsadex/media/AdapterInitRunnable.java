package com.ralsadex.media;

import com.ralsadex.media.app.adapter.ListItemAdapter;

class AdapterInitRunnable implements Runnable {
    final AdapterHolderActivity outer;

    AdapterInitRunnable(AdapterHolderActivity activity) {
        this.outer = activity;
    }

    @Override
    public void run() {
        outer.activity.adapter = new ListItemAdapter(outer.activity.context,
                outer.activity, outer.activity.items, outer.activity.listView);
        outer.activity.listView.setAdapter(outer.activity.adapter);
        outer.activity.refreshViews();
    }
}
