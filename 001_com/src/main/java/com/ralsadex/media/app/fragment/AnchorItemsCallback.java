/*
 * Handles the HTTP response of an AnchorFragment list load and writes the outcome back into the
 * fragment's shared fields. The mode given at construction decides where items go: 3 appends them
 * to listAdapter, 1 replaces them and shows the selected page again, and any other value only
 * replaces them. Every callback clears loadTask so the fragment can start its next request.
 * onSuccess ends by setting refreshList's result to NO_MORE or HAS_MORE from pageSize and
 * pageNumber.
 */
package com.ralsadex.media.app.fragment;

import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.e;
import com.ralsadex.media.R;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.ArrayList;

class AnchorItemsCallback implements HttpResponseListener {

    private final int mode;

    AnchorItemsCallback(AnchorFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    final AnchorFragment fragment;

    @Override
    public void onSuccess(InputStream response) {
        Object[] results = ResponseParser.parseLiveListResult(response);
        // filterType and pageSize are read before the OK check, so they change on failed responses
        // as well, and parseInt throws if results[3] is not a number.
        fragment.filterType = (String) results[5];
        String result = (String) results[1];
        fragment.pageSize = Integer.parseInt((String) results[3]);

        if ("OK".equals(result)) {

            ArrayList items = (ArrayList) results[4];
            if (fragment.listAdapter != null && items != null && items.size() > 0) {
                if (3 == mode) {
                    fragment.listAdapter.addItems(items);
                } else {
                    fragment.listAdapter.setItems(items);
                    if (1 == mode)
                        fragment.showPage(fragment.selectedIndex);
                }
                // pageNumber advances only when a non-empty page arrived, so an empty page leaves
                // it unchanged for the paging check at the end.
                fragment.pageNumber++;

                fragment.setSectionVisibility(View.GONE, View.GONE, View.GONE);
            } else {

                if (3 != mode)
                    fragment.setSectionVisibility(View.GONE, View.VISIBLE, View.GONE);
                else
                    Toast.makeText(fragment.getActivity(),"已加载全部", Toast.LENGTH_SHORT).show();
            }
        } else {
            // With filterType "2", a failure shows no toast and hides all three sections.
            // Otherwise mode 3 only shows a toast and the other modes show the third section.
            if (3 == mode || "2".equals(fragment.filterType)) {
                if (!"2".equals(fragment.filterType))
                    Toast.makeText(fragment.getActivity(),"获取数据失败！", Toast.LENGTH_SHORT).show();

            } else
                fragment.setSectionVisibility(View.GONE, View.GONE, View.VISIBLE);

            if ("2".equals(fragment.filterType))
                fragment.setSectionVisibility(View.GONE, View.GONE, View.GONE);
        }
        fragment.loadTask = null;
        if (fragment.refreshList == null)
            return;
        // Example: if results[3] is "2" and pageNumber is now 3, then 2 < 3 gives NO_MORE; with
        // pageNumber 2 the result stays HAS_MORE.
        if (fragment.pageSize < fragment.pageNumber)
            fragment.refreshList.setResult(e.NO_MORE);
        else
            fragment.refreshList.setResult(e.HAS_MORE);
    }

    @Override
    public void onNetworkError() {
        Toast.makeText(fragment.getActivity(),fragment.getString( R.string.string_network_error), Toast.LENGTH_SHORT).show();
        fragment.loadTask = null;
        if (3 == mode)
            fragment.refreshList.setResult(e.ERROR);

        if (fragment.pageNumber == 1)
            fragment.setSectionVisibility(View.GONE, View.GONE, View.VISIBLE);
    }

    @Override
    public void onError() {
        // Clearing initialized lets AnchorLastItemListener start another append after this
        // failure.
        fragment.initialized = false;
        Toast.makeText(fragment.getActivity(),fragment.getString( R.string.string_network_error), Toast.LENGTH_SHORT).show();
        fragment.loadTask = null;
        if (3 == mode)
            fragment.refreshList.setResult(e.ERROR);

        if (fragment.pageNumber == 1)
            fragment.setSectionVisibility(View.GONE, View.GONE, View.VISIBLE);
    }
}
