/*
 * Wraps a retry listener for UILoading. A tap first switches the owner to its empty state, then
 * forwards the click to the delegate if there is one.
 */
package com.ralsadex.media.app.ui;

import android.view.View;

class LoadingClickListener implements View.OnClickListener {

    final UILoading owner;
    private final View.OnClickListener delegate;

    LoadingClickListener(UILoading owner, View.OnClickListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        owner.showEmpty();
        if (delegate != null) {
            delegate.onClick(v);
        }
    }

}
