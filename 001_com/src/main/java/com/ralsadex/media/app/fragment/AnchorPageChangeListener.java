package com.ralsadex.media.app.fragment;

import android.support.v4.view.cu;

/**
 * Syncs the tab header with the pager and loads the chosen category with mode 1.
 */
class AnchorPageChangeListener implements cu {

    AnchorPageChangeListener(AnchorFragment fragment) {
        this.fragment = fragment;
    }

    final AnchorFragment fragment;

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void a(int position) {
        fragment.selectTab(position, fragment.categoryAdapter.getView(position, null, null));
        fragment.initHeader();
        // position indexes items directly, so pager order must match the items list.
        fragment.setupArgs(1, fragment.items.get(position).getToken());
    }

    @Override
    public void b(int state) {

    }
}
