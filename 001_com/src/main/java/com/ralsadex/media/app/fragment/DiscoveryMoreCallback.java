package com.ralsadex.media.app.fragment;

import android.widget.Toast;

import com.ralsadex.media.app.net.ResponseCallback;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.ArrayList;

class DiscoveryMoreCallback implements ResponseCallback {

    final DiscoveryFragment discoveryFragment;

    DiscoveryMoreCallback(DiscoveryFragment discoveryFragment) {
        this.discoveryFragment = discoveryFragment;
    }

    @Override
    public void onStream(InputStream inStream) {
        Object[] obj = ResponseParser.parseRecommendResult(inStream);
        String errorCode_a = (String) obj[1];
        // Parsed before the status check, so a failed response still sets totalPages; parseInt
        // throws on a non-numeric slot 3.
        discoveryFragment.totalPages = Integer.parseInt((String) obj[3]);

        if ("OK".equals(errorCode_a)) {
            ArrayList videos = (ArrayList) obj[4];
            if (discoveryFragment.contentAdapter != null && videos != null && videos.size() > 0) {
                // Replaces the content instead of appending, passing videos in the slot
                // DiscoveryLoadCallback fills with userList.
                discoveryFragment.contentAdapter.setData(discoveryFragment.buildItems(null, null, videos));
                discoveryFragment.currentPage = discoveryFragment.currentPage + 1;
            }
        } else {
            Toast.makeText(discoveryFragment.d(), "获取更多数据失败！", Toast.LENGTH_SHORT).show();
        }

        // Example: totalPages 4 with currentPage advanced to 5 gives NO_MORE; at 4 it still
        // reports HAS_MORE.
        if (discoveryFragment.totalPages < discoveryFragment.currentPage) {
            discoveryFragment.refreshView.setResult(com.handmark.pulltorefresh.library.e.NO_MORE);
        } else {
            discoveryFragment.refreshView.setResult(com.handmark.pulltorefresh.library.e.HAS_MORE);
        }
        discoveryFragment.currentRequest = null;
    }

    /**
     * Both error paths toast and report ERROR without touching currentPage.
     */
    @Override
    public void onConnectError() {
        Toast.makeText(discoveryFragment.d(), discoveryFragment.a(2131165311), Toast.LENGTH_SHORT).show();
        discoveryFragment.currentRequest = null;
        discoveryFragment.refreshView.setResult(com.handmark.pulltorefresh.library.e.ERROR);
    }

    @Override
    public void onRequestError() {
        Toast.makeText(discoveryFragment.d(), discoveryFragment.a(2131165311), Toast.LENGTH_SHORT).show();
        discoveryFragment.currentRequest = null;
        discoveryFragment.refreshView.setResult(com.handmark.pulltorefresh.library.e.ERROR);
    }

}
