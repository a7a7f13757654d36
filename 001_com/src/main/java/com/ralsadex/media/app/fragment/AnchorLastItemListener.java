/*
 * Starts one append load (mode 3) for the selected category when the last list item shows. The
 * initialized flag blocks repeat loads until AnchorItemsCallback.onError clears it.
 */
package com.ralsadex.media.app.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class AnchorLastItemListener implements OnLastItemVisibleListener {

    AnchorLastItemListener(AnchorFragment fragment) {
        this.fragment = fragment;
    }

    final AnchorFragment fragment;

    @Override
    public void onLastItemVisible() {
        if (!fragment.initialized) {
            fragment.initialized = true;
            fragment.loadItems(3, fragment.items.get(fragment.selectedIndex).getToken());
        }
    }
}
