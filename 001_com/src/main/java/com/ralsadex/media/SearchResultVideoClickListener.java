/*
 * Starts VideoDetailActivity for the tapped video in SearchResultActivity, after hiding the soft
 * keyboard. The item's video id is passed under the "videoid" extra.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.ralsadex.media.app.bean.MediaItem;

class SearchResultVideoClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    SearchResultVideoClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
        Intent videoDetailIntent = new Intent(this.activity, VideoDetailActivity.class);
        // Unlike the search-more listener there is no position check here, so every tapped
        // position must fall inside videoItems.
        videoDetailIntent.putExtra("videoid", ((MediaItem) this.activity.videoItems.get(position)).getVideoId());
        this.activity.startActivity(videoDetailIntent);
    }
}
