package com.ralsadex.media.app.home.category;

import android.view.View;

class ListErrorRetryListener implements View.OnClickListener {
    final CategoryFragment fragment;
    private final Object action;
    private final int position;

    ListErrorRetryListener(CategoryFragment fragment, Object action, int position) {
        this.fragment = fragment;
        this.action = action;
        // The tab index is fixed when the error view is made, so a retry reloads that tab even if
        // the pager has moved.
        this.position = position;
    }

    /**
     * Sends the failed list action again for its own tab.
     */
    @Override
    public void onClick(View v) {
        if (action instanceof String) {
            fragment.onResult((String) action, position, null);
        }
    }
}
