/*
 * Handles the recommend-list reply for the video screen. A status of "OK" stores the parsed list
 * in videoList, shows the second recommend row and binds the list. Any other status, and any
 * network or other error, hides the recommend views. Every path then resets the list footer and
 * refreshes recommendAdapter for the current video.
 */
package com.ralsadex.media;

import android.view.View;

import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.widget.FooterState;

import java.io.InputStream;
import java.util.ArrayList;

class VideoLoadCallback implements HttpResponseListener {
    final VideoDetailActivity activity;

    VideoLoadCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InputStream inputStream) {
        Object[] parseVideoListResponse = ResponseParser.parseRecommendListResult(inputStream);
        String str = (String) parseVideoListResponse[1];
        if ("OK".equals(str)) {
            // Index 4 of the parsed array holds the list. It replaces videoList, which the
            // ItemZero through ItemFour listeners read by position.
            activity.videoList = (ArrayList) parseVideoListResponse[4];
            activity.recommendRow2.setVisibility(View.VISIBLE);
            activity.bindRecommendList(activity.videoList);
        } else {
            activity.hideRecommendViews();
        }
        activity.recommendListView.setResult(FooterState.RESET);
        activity.recommendAdapter.refresh("VIDEO", activity.videoId);
    }

    @Override
    public void onNetworkError() {
        activity.hideRecommendViews();
        activity.recommendListView.setResult(FooterState.RESET);
        activity.recommendAdapter.refresh("VIDEO", activity.videoId);
    }

    @Override
    public void onError() {
        activity.hideRecommendViews();
        activity.recommendListView.setResult(FooterState.RESET);
        activity.recommendAdapter.refresh("VIDEO", activity.videoId);
    }
}
