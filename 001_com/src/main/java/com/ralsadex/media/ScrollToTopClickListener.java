/*
 * Smoothly scrolls the recommend list back to its first item, flush with the top, over 300 ms.
 * Does nothing while the list view is null.
 */
package com.ralsadex.media;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ScrollToTopClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.recommendListView != null) {
            activity.recommendListView.smoothScrollToPositionFromTop(0, 0, 300);
        }
    }
}
