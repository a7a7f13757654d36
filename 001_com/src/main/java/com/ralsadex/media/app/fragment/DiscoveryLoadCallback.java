package com.ralsadex.media.app.fragment;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import com.ralsadex.media.app.adapter.BannerAdapter;
import com.ralsadex.media.app.bean.ListItem;
import com.ralsadex.media.app.net.ResponseCallback;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Handles the home page response; slots read are 1 status, 3 hasMore flag, 4 banners, 5 hot, 6
 * latest and 7 users.
 */
class DiscoveryLoadCallback implements ResponseCallback {

    final DiscoveryFragment discoveryFragment;

    private final int loadType;

    DiscoveryLoadCallback(DiscoveryFragment discoveryFragment, int loadType) {
        this.discoveryFragment = discoveryFragment;
        this.loadType = loadType;
    }

    @Override
    public void onStream(InputStream inStream) {

        Object[] obj = ResponseParser.parseHomePage(inStream);
        String errorCode_a = (String) obj[1];

        if ("OK".equals(errorCode_a)) {

            discoveryFragment.banners = (ArrayList<ListItem>) obj[4];
            discoveryFragment.hotList = (ArrayList) obj[5];
            discoveryFragment.latestList = (ArrayList) obj[6];
            discoveryFragment.userList = (ArrayList) obj[7];
            discoveryFragment.hasMore = (String) obj[3];


            ArrayList mListVideo = new ArrayList();

            ((ListView) discoveryFragment.refreshView.getRefreshableView()).removeHeaderView(discoveryFragment.bannerHeader);
            // The header was just removed so a reload never adds it twice; it returns only when
            // the first banner has a non-empty id.
            if (discoveryFragment.banners != null && discoveryFragment.banners.size() != 0 && !TextUtils.isEmpty(discoveryFragment.banners.get(0).getId())) {
                ((ListView) discoveryFragment.refreshView.getRefreshableView()).addHeaderView(discoveryFragment.bannerHeader);
            } else {
                // Otherwise the list becomes one empty ListItem, so the banner adapter and
                // initBanner never receive null or an empty list.
                discoveryFragment.banners = new ArrayList<ListItem>();
                discoveryFragment.banners.add(new ListItem());
            }

            // Created once; setData still runs on every response, even right after creation.
            if (discoveryFragment.bannerAdapter == null) {
                discoveryFragment.bannerAdapter = new BannerAdapter(discoveryFragment.d(), discoveryFragment.banners);
            }
            discoveryFragment.bannerAdapter.setData(discoveryFragment.banners);

            discoveryFragment.initBanner(discoveryFragment.banners);

            discoveryFragment.contentAdapter.setData(discoveryFragment.buildItems(discoveryFragment.hotList, discoveryFragment.latestList, discoveryFragment.userList));
            discoveryFragment.currentPage = discoveryFragment.currentPage + 1;
        }
        discoveryFragment.currentRequest = null;
        discoveryFragment.setViewsVisibility(8, 8, 8);
        // Runs on every response; a non-OK status keeps the previous hasMore, so the result
        // reflects the last good load.
        if (discoveryFragment.hasMore != null && "N".equals(discoveryFragment.hasMore)) {
            discoveryFragment.refreshView.setResult(com.handmark.pulltorefresh.library.e.NO_MORE);
        } else {
            discoveryFragment.refreshView.setResult(com.handmark.pulltorefresh.library.e.HAS_MORE);
        }
    }

    /**
     * The error view appears only on a first-page, non-refresh, type 0 load; currentPage 1 with
     * refreshing true toasts instead.
     */
    @Override
    public void onConnectError() {
        if ((discoveryFragment.currentPage == 1) && (!discoveryFragment.refreshing) && (loadType == 0)) {
            discoveryFragment.setViewsVisibility(8, 8, 0);
        } else {
            discoveryFragment.setViewsVisibility(8, 8, 8);
            Toast.makeText(discoveryFragment.d(), discoveryFragment.a(2131165311), Toast.LENGTH_SHORT).show();
        }
        discoveryFragment.currentRequest = null;
        discoveryFragment.refreshView.setResult(com.handmark.pulltorefresh.library.e.REFRESH_COMPLETED);
    }

    /**
     * Unlike a connect error, this ignores refreshing and loadType.
     */
    @Override
    public void onRequestError() {
        if (discoveryFragment.currentPage == 1) {
            discoveryFragment.setViewsVisibility(8, 8, 0);
        } else {
            discoveryFragment.setViewsVisibility(8, 8, 8);
            Toast.makeText(discoveryFragment.d(), discoveryFragment.a(2131165311), Toast.LENGTH_SHORT).show();
        }
        discoveryFragment.currentRequest = null;
        discoveryFragment.refreshView.setResult(com.handmark.pulltorefresh.library.e.REFRESH_COMPLETED);
    }

}
