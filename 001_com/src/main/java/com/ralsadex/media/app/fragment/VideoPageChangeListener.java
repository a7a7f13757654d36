package com.ralsadex.media.app.fragment;

import android.support.v4.view.cu;

/**
 * Syncs the tab header with the pager and loads the chosen category with mode 1.
 */
class VideoPageChangeListener implements cu {

    VideoPageChangeListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    final VideoFragment fragment;

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void a(int position) {
        fragment.selectPage(position, fragment.categoryAdapter.getView(position, null, null));
        fragment.initHeader();
        // position indexes videos directly, so pager order must match the videos list.
        fragment.setupArgs(1, fragment.videos.get(position).getToken());
    }

    @Override
    public void b(int state) {
    }
}
