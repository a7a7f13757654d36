package com.ralsadex.media.app.fragment;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import com.ralsadex.media.R;
import com.ralsadex.media.app.adapter.BannerAdapter;
import com.ralsadex.media.app.bean.AdvItem;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Handles the home page response; slots read are 1 status, 3 filterType, 4 banners, 5 recommended,
 * 6 hot and 7 new.
 */
class DiscoveryLoadCallback implements HttpResponseListener {

    final DiscoveryFragment discoveryFragment;

    private final int loadType;

    DiscoveryLoadCallback(DiscoveryFragment discoveryFragment, int loadType) {
        this.discoveryFragment = discoveryFragment;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(InputStream inStream) {

        Object[] obj = ResponseParser.parseHomeResult(inStream);
        String errorCode_a = (String) obj[1];

        if ("OK".equals(errorCode_a)) {

            discoveryFragment.banners = (ArrayList<AdvItem>) obj[4];
            discoveryFragment.recommendList = (ArrayList) obj[5];
            discoveryFragment.hotList = (ArrayList) obj[6];
            discoveryFragment.newList = (ArrayList) obj[7];
            discoveryFragment.filterType = (String) obj[3];


            ArrayList mListVideo = new ArrayList();

            ((ListView) discoveryFragment.refreshList.getRefreshableView()).removeHeaderView(discoveryFragment.headerView);
            // The header was just removed so a reload never adds it twice; it returns only when
            // the first banner has a non-empty id.
            if (discoveryFragment.banners != null && discoveryFragment.banners.size() != 0 && !TextUtils.isEmpty(discoveryFragment.banners.get(0).getId())) {
                ((ListView) discoveryFragment.refreshList.getRefreshableView()).addHeaderView(discoveryFragment.headerView);
            } else {
                // Otherwise the list becomes one empty AdvItem, so the banner adapter and
                // updateIndicators never receive null or an empty list.
                discoveryFragment.banners = new ArrayList<AdvItem>();
                discoveryFragment.banners.add(new AdvItem());
            }

            // Created once; setBanners still runs on every response, even right after creation.
            if (discoveryFragment.bannerAdapter == null) {
                discoveryFragment.bannerAdapter = new BannerAdapter(discoveryFragment.getActivity(), discoveryFragment.banners);
            }
            discoveryFragment.bannerAdapter.setBanners(discoveryFragment.banners);

            discoveryFragment.updateIndicators(discoveryFragment.banners);

            discoveryFragment.listAdapter.setItems(discoveryFragment.buildItems(discoveryFragment.recommendList, discoveryFragment.hotList, discoveryFragment.newList));
            discoveryFragment.pageNumber = discoveryFragment.pageNumber + 1;
        }
        discoveryFragment.loadTask = null;
        discoveryFragment.setSectionVisibility(8, 8, 8);
        // Runs on every response; a non-OK status keeps the previous filterType, so the result
        // reflects the last good load.
        if (discoveryFragment.filterType != null && "N".equals(discoveryFragment.filterType)) {
            discoveryFragment.refreshList.setResult(com.handmark.pulltorefresh.library.e.NO_MORE);
        } else {
            discoveryFragment.refreshList.setResult(com.handmark.pulltorefresh.library.e.HAS_MORE);
        }
    }

    /**
     * The error view appears only on a first-page, non-refresh, type 0 load; pageNumber 1 with
     * loaded true toasts instead.
     */
    @Override
    public void onNetworkError() {
        if ((discoveryFragment.pageNumber == 1) && (!discoveryFragment.loaded) && (loadType == 0)) {
            discoveryFragment.setSectionVisibility(8, 8, 0);
        } else {
            discoveryFragment.setSectionVisibility(8, 8, 8);
            Toast.makeText(discoveryFragment.getActivity(), discoveryFragment.getString(R.string.string_network_error), Toast.LENGTH_SHORT).show();
        }
        discoveryFragment.loadTask = null;
        discoveryFragment.refreshList.setResult(com.handmark.pulltorefresh.library.e.REFRESH_COMPLETED);
    }

    /**
     * Unlike a connect error, this ignores loaded and loadType.
     */
    @Override
    public void onError() {
        if (discoveryFragment.pageNumber == 1) {
            discoveryFragment.setSectionVisibility(8, 8, 0);
        } else {
            discoveryFragment.setSectionVisibility(8, 8, 8);
            Toast.makeText(discoveryFragment.getActivity(), discoveryFragment.getString(R.string.string_network_error), Toast.LENGTH_SHORT).show();
        }
        discoveryFragment.loadTask = null;
        discoveryFragment.refreshList.setResult(com.handmark.pulltorefresh.library.e.REFRESH_COMPLETED);
    }

}
