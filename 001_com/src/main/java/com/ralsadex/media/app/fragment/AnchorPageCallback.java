package com.ralsadex.media.app.fragment;

import android.widget.Toast;

import com.ralsadex.media.app.net.ResponseCallback;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Handles an anchor list response; loadType 3 appends, other types replace, and 1 also reapplies
 * the current category.
 */
class AnchorPageCallback implements ResponseCallback {

    final AnchorFragment anchorFragment;

    private final int loadType;

    AnchorPageCallback(AnchorFragment anchorFragment, int loadType) {
        this.anchorFragment = anchorFragment;
        this.loadType = loadType;
    }

    @Override
    public void onStream(InputStream inStream) {
        Object[] obj = ResponseParser.parseLiveListResult(inStream);
        // statusCode and totalPages are stored before the status check, so a failed response still
        // updates them; parseInt throws on a non-numeric slot 3.
        anchorFragment.statusCode = (String) obj[5];
        String errorCode_a = (String) obj[1];
        anchorFragment.totalPages = Integer.parseInt((String) obj[3]);
        if ("OK".equals(errorCode_a)) {
            ArrayList anchors = (ArrayList) obj[4];
            if (anchorFragment.contentAdapter != null && anchors != null && anchors.size() > 0) {
                if (3 == loadType) {
                    anchorFragment.contentAdapter.addData(anchors);
                } else {
                    anchorFragment.contentAdapter.setData(anchors);
                    if (1 == loadType) {
                        anchorFragment.setCurrentCategory(anchorFragment.currentCategory);
                    }
                }
                // Advances only when a non-empty list arrives.
                anchorFragment.currentPage = anchorFragment.currentPage + 1;
                anchorFragment.setViewsVisibility(8, 8, 8);
            } else if (3 != loadType) {
                anchorFragment.setViewsVisibility(8, 0, 8);
            } else {
                Toast.makeText(anchorFragment.d(),"已加载全部",Toast.LENGTH_SHORT).show();
            }
        } else {
            // A statusCode of "2" suppresses both the error display and the toast, and forces all
            // arguments to 8.
            if (3 != loadType && !"2".equals(anchorFragment.statusCode)) {
                anchorFragment.setViewsVisibility(8, 8, 0);
            } else {
            	if(!"2".equals(anchorFragment.statusCode)){
            		Toast.makeText(anchorFragment.d(), "获取数据失败！",Toast.LENGTH_SHORT).show();
            	}
            }
            if ("2".equals(anchorFragment.statusCode)) {
                anchorFragment.setViewsVisibility(8, 8, 8);
            }
        }
        anchorFragment.currentRequest = null;

        // Example: totalPages 2 with currentPage advanced to 3 gives NO_MORE; equal values still
        // give HAS_MORE.
        if (anchorFragment.totalPages < anchorFragment.currentPage) {
            anchorFragment.refreshView.setResult(com.handmark.pulltorefresh.library.e.NO_MORE);
        } else {
            anchorFragment.refreshView.setResult(com.handmark.pulltorefresh.library.e.HAS_MORE);
        }
    }

    /**
     * ERROR is reported only for type 3; unlike onRequestError, this path leaves moreRequested as
     * it is.
     */
    @Override
    public void onConnectError() {
        Toast.makeText(anchorFragment.d(), anchorFragment.a(2131165311), Toast.LENGTH_SHORT).show();
        anchorFragment.currentRequest = null;
        if (3 == loadType) {
            anchorFragment.refreshView.setResult(com.handmark.pulltorefresh.library.e.ERROR);
        }

        if (anchorFragment.currentPage == 1) {
            anchorFragment.setViewsVisibility(8, 8, 0);
        }

    }

    @Override
    public void onRequestError() {
        anchorFragment.moreRequested = false;
        Toast.makeText(anchorFragment.d(), anchorFragment.a(2131165311), Toast.LENGTH_SHORT).show();
        anchorFragment.currentRequest = null;
        if (3 == loadType) {
            anchorFragment.refreshView.setResult(com.handmark.pulltorefresh.library.e.ERROR);
        }

        if (anchorFragment.currentPage == 1) {
            anchorFragment.setViewsVisibility(8, 8, 0);
        }

    }

}
