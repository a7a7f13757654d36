/*
 * Handles a tap on a row of SearchMoreActivity's result list. It first hides the soft keyboard.
 * Then, by the activity's tag, it either opens the tapped live item through openLive (tag 1) or
 * starts VideoDetailActivity with the tapped video's id under the "videoid" extra (tag 2). Any
 * other tag does nothing.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.ralsadex.media.app.bean.LiveItem;
import com.ralsadex.media.app.bean.MediaItem;

class SearchMoreItemClickListener implements AdapterView.OnItemClickListener {
    final SearchMoreActivity activity;

    SearchMoreItemClickListener(SearchMoreActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
        if (this.activity.tag == 1) {
            // A position equal to the list size lies past the last item and is ignored. For
            // example, with 10 items a tap at position 10 does nothing.
            if (position != this.activity.liveItems.size()) {
                this.activity.openLive(((LiveItem) this.activity.liveItems.get(position)).getId());
            }
        } else if (this.activity.tag == 2 && position != this.activity.videoItems.size()) {
            Intent intent = new Intent(this.activity, VideoDetailActivity.class);
            intent.putExtra("videoid", ((MediaItem) this.activity.videoItems.get(position)).getVideoId());
            this.activity.startActivity(intent);
        }
    }
}
