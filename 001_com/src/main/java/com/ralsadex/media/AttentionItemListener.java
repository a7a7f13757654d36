/*
 * Sends a tap on a followed-author row's action button to AttentionActivity.cancelAttention,
 * passing the row position it receives. Plain row clicks do nothing.
 */
package com.ralsadex.media;

import android.view.View;

import com.ralsadex.media.app.listener.ItemClickListener;
import com.ralsadex.media.app.util.ClickFilter;

class AttentionItemListener implements ItemClickListener {
    final AttentionActivity activity;

    AttentionItemListener(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int adaptertype) {

    }

    @Override
    public void onItemActionClick(View view, int adaptertype) {
        // Skipped when ClickFilter reports a fast click, so rapid taps do not cancel repeatedly.
        if (!ClickFilter.isFastClick()) {
            activity.cancelAttention(adaptertype);
        }
    }
}
