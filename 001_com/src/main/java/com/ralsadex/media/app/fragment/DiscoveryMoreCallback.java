package com.ralsadex.media.app.fragment;

import android.widget.Toast;

import com.ralsadex.media.R;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.ArrayList;

class DiscoveryMoreCallback implements HttpResponseListener {

    final DiscoveryFragment discoveryFragment;

    DiscoveryMoreCallback(DiscoveryFragment discoveryFragment) {
        this.discoveryFragment = discoveryFragment;
    }

    @Override
    public void onSuccess(InputStream inStream) {
        Object[] obj = ResponseParser.parseRecommendListResult(inStream);
        String errorCode_a = (String) obj[1];
        // Parsed before the status check, so a failed response still sets pageSize; parseInt
        // throws on a non-numeric slot 3.
        discoveryFragment.pageSize = Integer.parseInt((String) obj[3]);

        if ("OK".equals(errorCode_a)) {
            ArrayList videos = (ArrayList) obj[4];
            if (discoveryFragment.listAdapter != null && videos != null && videos.size() > 0) {
                // Appends the page to newList, the slot that DiscoveryLoadCallback fills, and builds
                // every section again.
                if (discoveryFragment.newList == null) discoveryFragment.newList = videos; else discoveryFragment.newList.addAll(videos);
                discoveryFragment.listAdapter.setItems(discoveryFragment.buildItems(discoveryFragment.recommendList, discoveryFragment.hotList, discoveryFragment.newList));
                discoveryFragment.pageNumber = discoveryFragment.pageNumber + 1;
            }
        } else {
            Toast.makeText(discoveryFragment.getActivity(), "获取更多数据失败！", Toast.LENGTH_SHORT).show();
        }

        // Example: pageSize 4 with pageNumber advanced to 5 gives NO_MORE; at 4 it still
        // reports HAS_MORE.
        if (discoveryFragment.pageSize < discoveryFragment.pageNumber) {
            discoveryFragment.refreshList.setResult(com.handmark.pulltorefresh.library.e.NO_MORE);
        } else {
            discoveryFragment.refreshList.setResult(com.handmark.pulltorefresh.library.e.HAS_MORE);
        }
        discoveryFragment.loadTask = null;
    }

    /**
     * Both error paths toast and report ERROR without touching pageNumber.
     */
    @Override
    public void onNetworkError() {
        Toast.makeText(discoveryFragment.getActivity(), discoveryFragment.getString(R.string.string_network_error), Toast.LENGTH_SHORT).show();
        discoveryFragment.loadTask = null;
        discoveryFragment.refreshList.setResult(com.handmark.pulltorefresh.library.e.ERROR);
    }

    @Override
    public void onError() {
        Toast.makeText(discoveryFragment.getActivity(), discoveryFragment.getString(R.string.string_network_error), Toast.LENGTH_SHORT).show();
        discoveryFragment.loadTask = null;
        discoveryFragment.refreshList.setResult(com.handmark.pulltorefresh.library.e.ERROR);
    }

}
