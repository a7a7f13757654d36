/*
 * Handles the home response for DiscoveryFragment. On OK it stores the banners, the three item
 * lists and filterType, rebuilds the banner header and the list sections, and advances pageNumber.
 * Whatever the result, onSuccess clears loadTask, hides all sections and sets the paging result
 * from filterType. Both failure callbacks end by marking the refresh as completed. The mode given
 * at construction is read only by onNetworkError.
 */
package com.ralsadex.media.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.e;
import com.ralsadex.media.R;
import com.ralsadex.media.app.adapter.BannerAdapter;
import com.ralsadex.media.app.bean.AdvItem;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.ArrayList;

class DiscoveryLoginCallback implements HttpResponseListener {

    private final int mode;

    DiscoveryLoginCallback(DiscoveryFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    final DiscoveryFragment fragment;

    @Override
    public void onSuccess(InputStream response) {
        Object[] results = ResponseParser.parseHomeResult(response);
        String result = (String) results[1];
        if ("OK".equals(result)) {

            fragment.banners = (ArrayList<AdvItem>) results[4];
            fragment.recommendList = (ArrayList) results[5];
            fragment.hotList = (ArrayList) results[6];
            fragment.newList = (ArrayList) results[7];
            fragment.filterType = (String) results[3];

            new ArrayList<>();
            ((ListView)fragment.refreshList.getRefreshableView()).removeHeaderView(fragment.headerView);
            // The header was just removed and is added back only when the first banner has a
            // non-empty picture, so repeated loads never attach it twice. Otherwise the banners
            // are replaced by one empty AdvItem, so the adapter and the indicators still get one
            // entry.
            if (fragment.banners != null && fragment.banners.size() != 0 && !TextUtils.isEmpty(fragment.banners.get(0).getPic())) {
                ((ListView)fragment.refreshList.getRefreshableView()).addHeaderView(fragment.headerView);
            }
            else {
                fragment.banners = new ArrayList<>();
                fragment.banners.add(new AdvItem());
            }
            // The banner adapter is created once and then reused; setBanners gives it the current
            // list on every load.
            if(fragment.bannerAdapter == null)
                fragment.bannerAdapter = new BannerAdapter(fragment.getActivity(), fragment.banners);
            fragment.bannerAdapter.setBanners(fragment.banners);
            fragment.updateIndicators(fragment.banners);
            fragment.listAdapter.setItems(fragment.buildItems(fragment.recommendList, fragment.hotList, fragment.newList));

            fragment.pageNumber++;

        }
        fragment.loadTask = null;
        fragment.setSectionVisibility(View.GONE, View.GONE, View.GONE);
        // filterType "N" marks the end of paging. On a non-OK response, the value left by an
        // earlier load decides the result.
        if (fragment.filterType != null && "N".equals(fragment.filterType))
            fragment.refreshList.setResult(e.NO_MORE);
        else
            fragment.refreshList.setResult(e.HAS_MORE);

    }

    @Override
    public void onNetworkError() {
        // Shows the third section only for a mode-0 load while pageNumber is 1 and loaded is
        // false. Every other case hides all sections and shows a toast.
        if (fragment.pageNumber == 1 && !fragment.loaded && mode == 0)
            fragment.setSectionVisibility(View.GONE, View.GONE, View.VISIBLE);
        else
        {
            fragment.setSectionVisibility(View.GONE, View.GONE, View.GONE);
            Toast.makeText(fragment.getActivity(),fragment.getString( R.string.string_network_error), Toast.LENGTH_SHORT).show();
        }
        fragment.loadTask = null;
        fragment.refreshList.setResult(e.REFRESH_COMPLETED);
    }

    @Override
    public void onError() {

        if (fragment.pageNumber == 1)
            fragment.setSectionVisibility(View.GONE, View.GONE, View.VISIBLE);
        else
        {
            fragment.setSectionVisibility(View.GONE, View.GONE, View.GONE);
            Toast.makeText(fragment.getActivity(),fragment.getString( R.string.string_network_error), Toast.LENGTH_SHORT).show();
        }
        fragment.loadTask = null;
        fragment.refreshList.setResult(e.REFRESH_COMPLETED);
    }
}
