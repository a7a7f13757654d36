/*
 * Only writes a log line: the library passes a boolean to a(), and one of two messages is logged
 * under tag TAG.
 */
package com.ralsadex.media.app.fragment;

import com.handmark.pulltorefresh.library.h;
import com.ralsadex.media.app.util.LogUtil;

class VideoBottomListener implements h {

    VideoBottomListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    final VideoFragment fragment;

    @Override
    public void a(boolean isReached) {
        // The reached branch also needs currentPage <= pageNumber, which is the same test
        // VideoLoadMoreListener uses to stop loading.
        if (isReached && fragment.currentPage <= fragment.pageNumber)
            LogUtil.log("TAG", "到底了");
        else
            LogUtil.log("TAG", "没到底");
    }
}
