/*
 * When the list library calls a(), it either ends the refresh with a toast once currentPage <=
 * pageNumber, or requests the selected tab's next page in mode 3.
 */
package com.ralsadex.media.app.fragment;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.i;
import com.ralsadex.media.app.util.LogUtil;

class VideoLoadMoreListener implements i {

    VideoLoadMoreListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    final VideoFragment fragment;

    @Override
    public void a() {
        LogUtil.log("TAG", "记载全部" + fragment.currentPage + "====" + fragment.pageNumber);
        // Example: currentPage 3 with pageNumber 3 stops here, while pageNumber 2 goes on to load
        // more.
        if (fragment.currentPage <= fragment.pageNumber) {
            LogUtil.log("TAG", "加载全部");
            Toast.makeText(fragment.getActivity(),"已显示全部", Toast.LENGTH_SHORT).show();
            fragment.waterFallView.onRefreshComplete();
        } else {
            LogUtil.log("VVV", "GET_MORE---3===" + fragment.videos.get(fragment.selectedIndex).getToken());
            // The request starts only while loaded is false. This method sets loaded first, and
            // VideoPageCallback sets it to true in each callback.
            if (!fragment.loaded) {
                fragment.loaded = true;
                fragment.setupArgs(3, fragment.videos.get(fragment.selectedIndex).getToken());
            }
        }
    }
}
