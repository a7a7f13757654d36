package com.ralsadex.media.app.home.category;

import android.view.View;

class NetworkErrorRetryListener implements View.OnClickListener {
    final CategoryFragment fragment;
    private final Object action;

    NetworkErrorRetryListener(CategoryFragment fragment, Object action) {
        this.fragment = fragment;
        this.action = action;
    }

    /**
     * Sends the failed action again at position 0.
     */
    @Override
    public void onClick(View v) {
        // Only String actions are sent again; any other value is ignored.
        if (action instanceof String) {
            fragment.onResult((String) action, 0, null);
        }
    }
}
