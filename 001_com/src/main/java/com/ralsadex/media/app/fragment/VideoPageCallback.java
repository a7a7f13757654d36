/*
 * Handles a VideoFragment grid load and writes the result back into the fragment. The mode decides
 * where items go: 3 appends to gridAdapter, 1 replaces them and selects the current tab again, and
 * other values only replace them. Every callback sets loaded to true, clears loadTask and calls
 * onRefreshComplete on waterFallView.
 */
package com.ralsadex.media.app.fragment;

import android.view.View;
import android.widget.Toast;

import com.ralsadex.media.R;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.ArrayList;

class VideoPageCallback implements HttpResponseListener {

    private final int mode;

    VideoPageCallback(VideoFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    final VideoFragment fragment;

    @Override
    public void onSuccess(InputStream response) {

        fragment.loaded = true;

        Object[] results = ResponseParser.parseVideoListResult(response);
        String result = (String) results[1];
        // results[6] is read as an error code. The value "2" makes a failure hide all three
        // sections after the mode-specific handling.
        String errorCode = (String) results[6];

        if ("OK".equals(result)) {

            // currentPage is updated only on OK responses, unlike pageSize in AnchorItemsCallback.
            fragment.currentPage = Integer.parseInt((String) results[3]);
            ArrayList items = (ArrayList) results[4];
            if (fragment.gridAdapter != null && items != null && items.size() > 0) {
                if (3 == mode) {
                    fragment.gridAdapter.addItems(items);
                } else {
                    fragment.gridAdapter.setItems(items);
                    if (1 == mode)
                        fragment.setCurrentTab(fragment.selectedIndex);
                }
                // pageNumber advances only when the page had items.
                fragment.pageNumber++;

                fragment.setPageStates(View.GONE, View.GONE, View.GONE);
            } else {

                // An empty page shows the second section for replace loads. An append only shows a
                // toast and keeps the grid as it is.
                if (3 != mode)
                    fragment.setPageStates(View.GONE, View.VISIBLE, View.GONE);
                else
                    Toast.makeText(fragment.getActivity(), "已加载全部", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (3 != mode)
                fragment.setPageStates(View.GONE, View.GONE, View.VISIBLE);
            else
                Toast.makeText(fragment.getActivity(), "获取数据失败！", Toast.LENGTH_SHORT).show();
            if ("2".equals(errorCode))
                fragment.setPageStates(View.GONE, View.GONE, View.GONE);
        }
        fragment.loadTask = null;
        fragment.waterFallView.onRefreshComplete();
    }

    @Override
    public void onNetworkError() {

        fragment.loaded = true;

        Toast.makeText(fragment.getActivity(),fragment.getString( R.string.string_network_error), Toast.LENGTH_SHORT).show();
        fragment.loadTask = null;
        fragment.waterFallView.onRefreshComplete();
        // While pageNumber is 1, a failure shows the third section. Once pageNumber has advanced,
        // the grid keeps its content and only the toast appears.
        if (fragment.pageNumber == 1) {

            fragment.setPageStates(View.GONE, View.GONE, View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        fragment.loaded = true;
        Toast.makeText(fragment.getActivity(),fragment.getString( R.string.string_network_error), Toast.LENGTH_SHORT).show();
        fragment.loadTask = null;
        fragment.waterFallView.onRefreshComplete();
        if (fragment.pageNumber == 1) {

            fragment.setPageStates(View.GONE, View.GONE, View.VISIBLE);
        }
    }
}
