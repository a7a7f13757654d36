/*
 * On click, restarts loading in mode 0 with token "0", not tied to the selected category.
 */
package com.ralsadex.media.app.fragment;

import android.view.View;

class AnchorRetryClickListener implements View.OnClickListener {

    AnchorRetryClickListener(AnchorFragment fragment) {
        this.fragment = fragment;
    }

    final AnchorFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.loadItems(0, "0");
    }
}
