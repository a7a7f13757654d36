/*
 * Opens the live item at the tapped position of SearchResultActivity's liveItems through openLive,
 * after hiding the soft keyboard.
 */
package com.ralsadex.media;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.ralsadex.media.app.bean.LiveItem;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
        // The position indexes liveItems directly, so the list must match what the adapter shows.
        // SearchResultCallback passes the same list to liveAdapter.
        this.activity.openLive(((LiveItem) this.activity.liveItems.get(position)).getId());
    }
}
