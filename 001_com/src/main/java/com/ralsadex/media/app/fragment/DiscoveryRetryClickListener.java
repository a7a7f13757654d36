/*
 * On click, shows the first of the three sections and hides the other two, then calls
 * loadSection(0) to start over.
 */
package com.ralsadex.media.app.fragment;

import android.view.View;

class DiscoveryRetryClickListener implements View.OnClickListener {

    DiscoveryRetryClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    final DiscoveryFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.setSectionVisibility(View.VISIBLE, View.GONE, View.GONE);
        fragment.loadSection(0);
    }
}
