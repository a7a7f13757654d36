/*
 * Handles the response for an extra page of DiscoveryFragment items. A non-empty OK page is merged
 * into the sections and advances pageNumber, and a non-OK result shows a toast. The paging result
 * then comes from comparing pageSize with pageNumber. Both failure callbacks set ERROR.
 */
package com.ralsadex.media.app.fragment;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.e;
import com.ralsadex.media.R;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.ArrayList;

class DiscoveryRecommendCallback implements HttpResponseListener {

    DiscoveryRecommendCallback(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    final DiscoveryFragment fragment;

    @Override
    public void onSuccess(InputStream response) {

        Object[] results = ResponseParser.parseRecommendListResult(response);
        String result = (String) results[1];
        // pageSize is parsed before the OK check, so a failed response still updates it.
        fragment.pageSize = Integer.parseInt((String) results[3]);
        if ("OK".equals(result)) {

            ArrayList items = (ArrayList) results[4];
            // A null listAdapter or an empty page leaves pageNumber unchanged.
            if (fragment.listAdapter != null && items != null && items.size() > 0) {
                // The page is appended to the list of the third buildItems slot, and every section
                // is built again.
                if (fragment.newList == null) fragment.newList = items; else fragment.newList.addAll(items);
                fragment.listAdapter.setItems(fragment.buildItems(fragment.recommendList, fragment.hotList, fragment.newList));
                fragment.pageNumber++;
            }
        } else
            Toast.makeText(fragment.getActivity(),"获取更多数据失败！", Toast.LENGTH_SHORT).show();
        // Example: with pageSize 4, reaching pageNumber 5 after this page gives NO_MORE; at
        // pageNumber 4 the list still offers more.
        if (fragment.pageSize < fragment.pageNumber)
            fragment.refreshList.setResult(e.NO_MORE);
        else
            fragment.refreshList.setResult(e.HAS_MORE);
        fragment.loadTask = null;
    }

    @Override
    public void onNetworkError() {
        Toast.makeText(fragment.getActivity(),fragment.getString( R.string.string_network_error), Toast.LENGTH_SHORT).show();
        fragment.loadTask = null;
        fragment.refreshList.setResult(e.ERROR);
    }

    @Override
    public void onError() {
        Toast.makeText(fragment.getActivity(),fragment.getString( R.string.string_network_error), Toast.LENGTH_SHORT).show();
        fragment.loadTask = null;
        fragment.refreshList.setResult(e.ERROR);
    }
}
