/*
 * Handles the anchor list response for one load type. It reads status, pageSize, the anchor list
 * and filterType from the parsed slots, fills or extends the fragment's list adapter, and tells
 * refreshList whether more pages remain. Type 3 appends a page, other types replace the list, and
 * type 1 also calls showPage for selectedIndex. Each of the three callbacks sets the fragment's
 * loadTask to null.
 */
package com.ralsadex.media.app.fragment;

import android.widget.Toast;

import com.ralsadex.media.R;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.ArrayList;

class AnchorPageCallback implements HttpResponseListener {

    final AnchorFragment anchorFragment;

    /**
     * Fixed per request: 3 means append, and it also picks a toast over the (8, 8, 0) error state.
     */
    private final int loadType;

    AnchorPageCallback(AnchorFragment anchorFragment, int loadType) {
        this.anchorFragment = anchorFragment;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(InputStream inStream) {
        Object[] obj = ResponseParser.parseLiveListResult(inStream);
        // filterType and pageSize are stored before the status check, so a failed response still
        // updates them; parseInt throws on a non-numeric slot 3.
        anchorFragment.filterType = (String) obj[5];
        String errorCode_a = (String) obj[1];
        anchorFragment.pageSize = Integer.parseInt((String) obj[3]);
        if ("OK".equals(errorCode_a)) {
            ArrayList anchors = (ArrayList) obj[4];
            if (anchorFragment.listAdapter != null && anchors != null && anchors.size() > 0) {
                if (3 == loadType) {
                    anchorFragment.listAdapter.addItems(anchors);
                } else {
                    anchorFragment.listAdapter.setItems(anchors);
                    if (1 == loadType) {
                        anchorFragment.showPage(anchorFragment.selectedIndex);
                    }
                }
                // pageNumber advances only after a non-empty page reaches a non-null adapter, and
                // the paging test at the end compares it with pageSize.
                anchorFragment.pageNumber = anchorFragment.pageNumber + 1;
                anchorFragment.setSectionVisibility(8, 8, 8);
            } else if (3 != loadType) {
                anchorFragment.setSectionVisibility(8, 0, 8);
            } else {
                Toast.makeText(anchorFragment.getActivity(),"已加载全部",Toast.LENGTH_SHORT).show();
            }
        } else {
            // A filterType of "2" suppresses both the error display and the toast, and forces all
            // arguments to 8.
            if (3 != loadType && !"2".equals(anchorFragment.filterType)) {
                anchorFragment.setSectionVisibility(8, 8, 0);
            } else {
            	if(!"2".equals(anchorFragment.filterType)){
            		Toast.makeText(anchorFragment.getActivity(), "获取数据失败！",Toast.LENGTH_SHORT).show();
            	}
            }
            if ("2".equals(anchorFragment.filterType)) {
                anchorFragment.setSectionVisibility(8, 8, 8);
            }
        }
        // Cleared before the paging result is set, whatever the status was.
        anchorFragment.loadTask = null;

        // Example: pageSize 2 with pageNumber advanced to 3 gives NO_MORE; equal values still
        // give HAS_MORE.
        if (anchorFragment.pageSize < anchorFragment.pageNumber) {
            anchorFragment.refreshList.setResult(com.handmark.pulltorefresh.library.e.NO_MORE);
        } else {
            anchorFragment.refreshList.setResult(com.handmark.pulltorefresh.library.e.HAS_MORE);
        }
    }

    /**
     * ERROR is reported only for type 3; unlike onError, this path leaves initialized as
     * it is.
     */
    @Override
    public void onNetworkError() {
        Toast.makeText(anchorFragment.getActivity(), anchorFragment.getString(R.string.string_network_error), Toast.LENGTH_SHORT).show();
        // Unlike onSuccess, this leaves pageNumber unchanged.
        anchorFragment.loadTask = null;
        if (3 == loadType) {
            anchorFragment.refreshList.setResult(com.handmark.pulltorefresh.library.e.ERROR);
        }

        // The (8, 8, 0) state appears only while pageNumber is 1; because onSuccess raises it
        // after each non-empty page, later failures only toast.
        if (anchorFragment.pageNumber == 1) {
            anchorFragment.setSectionVisibility(8, 8, 0);
        }

    }

    @Override
    public void onError() {
        // Clearing initialized lets AnchorLoadMoreListener start another type 3 load after this
        // failure.
        anchorFragment.initialized = false;
        Toast.makeText(anchorFragment.getActivity(), anchorFragment.getString(R.string.string_network_error), Toast.LENGTH_SHORT).show();
        anchorFragment.loadTask = null;
        if (3 == loadType) {
            anchorFragment.refreshList.setResult(com.handmark.pulltorefresh.library.e.ERROR);
        }

        if (anchorFragment.pageNumber == 1) {
            anchorFragment.setSectionVisibility(8, 8, 0);
        }

    }

}
