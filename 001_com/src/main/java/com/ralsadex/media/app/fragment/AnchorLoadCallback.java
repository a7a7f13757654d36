/*
 * Handles the response that fills AnchorFragment with its category list and the first category's
 * items. On OK it installs the categories, builds the pages and the pager, fills listAdapter and
 * shows page 0. Any non-OK result is passed to onError. Failures show the third section only while
 * pageNumber is 1; otherwise the content stays and a toast appears.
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

class AnchorLoadCallback implements HttpResponseListener {

    AnchorLoadCallback(AnchorFragment fragment) {
        this.fragment = fragment;
    }

    final AnchorFragment fragment;

    @Override
    public void onSuccess(InputStream response) {
        Object[] results = ResponseParser.parseCategoryLiveResult(response);
        String result = (String) results[1];
        if ("OK".equals(result)) {
            fragment.items = (List<Category>) results[4];
            fragment.pageSize = Integer.parseInt((String) results[3]);
            // Only the first category gets setLoggedIn(true). An empty or null list skips this
            // step, but categoryAdapter still receives that list.
            if (fragment.items != null && fragment.items.size() > 0)
                fragment.items.get(0).setLoggedIn(true);
            fragment.categoryAdapter.setItems(fragment.items);
            // The categories are stored before createPageViews and initPager run. The items for
            // page 0 come from results[5] of this same response.
            fragment.createPageViews();
            fragment.initPager();
            fragment.listAdapter.setItems((List) results[5]);
            fragment.showPage(0);

            fragment.pageNumber++;

        } else {
            // Returning here relies on onError to clear loadTask, because the lines below are
            // skipped.
            onError();
            return;
        }
        fragment.loadTask = null;
        fragment.setSectionVisibility(View.GONE, View.GONE, View.GONE);
    }

    @Override
    public void onNetworkError() {

        if (fragment.pageNumber == 1)
            fragment.setSectionVisibility(View.GONE, View.GONE, View.VISIBLE);
        else {
            fragment.setSectionVisibility(View.GONE, View.GONE, View.GONE);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.string_network_error), Toast.LENGTH_SHORT).show();
        }
        fragment.loadTask = null;
    }

    @Override
    public void onError() {

        if (fragment.pageNumber == 1)
            fragment.setSectionVisibility(View.GONE, View.GONE, View.VISIBLE);
        else {
            fragment.setSectionVisibility(View.GONE, View.GONE, View.GONE);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.string_network_error), Toast.LENGTH_SHORT).show();
        }
        fragment.loadTask = null;
    }
}
