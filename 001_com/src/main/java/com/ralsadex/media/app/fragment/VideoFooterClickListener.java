/*
 * On click, restarts loading with setupArgs(0, "0"), the same mode and token that
 * AnchorRetryClickListener uses.
 */
package com.ralsadex.media.app.fragment;

import android.view.View;

class VideoFooterClickListener implements View.OnClickListener {

    VideoFooterClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    final VideoFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.setupArgs(0, "0");
    }
}
