/*
 * Handles the response that fills VideoFragment with its video categories and the first tab's
 * grid. On OK it stores the categories, builds the page views and the pager, fills gridAdapter,
 * selects tab 0 and advances pageNumber. Unlike AnchorLoadCallback, it does not treat a non-OK
 * result as an error: the code falls through and hides all sections. Failures show the third
 * section only while pageNumber is 1; otherwise they show a toast.
 */
package com.ralsadex.media.app.fragment;

import android.view.View;
import android.widget.Toast;

import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.Category;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.List;

class VideoLoadCallback implements HttpResponseListener {

    VideoLoadCallback(VideoFragment fragment) {
        this.fragment = fragment;
    }

    final VideoFragment fragment;

    @Override
    public void onSuccess(InputStream response) {
        Object[] results = ResponseParser.parseCategoryVideoResult(response);
        String result = (String) results[1];
        if ("OK".equals(result)) {

            fragment.videos = (List<Category>) results[4];
            // currentPage takes the number in results[3]. VideoLoadMoreListener stops asking for
            // pages once currentPage is no greater than pageNumber.
            fragment.currentPage = Integer.parseInt((String) results[3]);
            // Only the first category is marked with setLoggedIn(true). An empty list skips this
            // step but still reaches categoryAdapter.
            if (fragment.videos != null && fragment.videos.size() > 0)
                fragment.videos.get(0).setLoggedIn(true);
            fragment.categoryAdapter.setItems(fragment.videos);
            fragment.initPageViews();
            fragment.initPager();
            fragment.gridAdapter.setItems((List) results[5]);
            fragment.setCurrentTab(0);

            fragment.pageNumber++;

        }
        fragment.loadTask = null;
        fragment.setPageStates(View.GONE, View.GONE, View.GONE);
    }

    @Override
    public void onNetworkError() {

        if (fragment.pageNumber == 1) {
            fragment.setPageStates(View.GONE, View.GONE, View.VISIBLE);
        } else {
            fragment.setPageStates(View.GONE, View.GONE, View.GONE);
            Toast.makeText(fragment.getActivity(),fragment.getString( R.string.string_network_error), Toast.LENGTH_SHORT).show();
        }
        fragment.loadTask = null;
    }

    @Override
    public void onError() {

        if (fragment.pageNumber == 1) {
            fragment.setPageStates(View.GONE, View.GONE, View.VISIBLE);
        } else {
            fragment.setPageStates(View.GONE, View.GONE, View.GONE);
            Toast.makeText(fragment.getActivity(),fragment.getString( R.string.string_network_error), Toast.LENGTH_SHORT).show();
        }
        fragment.loadTask = null;
    }
}
