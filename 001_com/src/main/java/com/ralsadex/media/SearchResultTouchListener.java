/*
 * Hides the soft keyboard whenever the view it is attached to is touched.
 */
package com.ralsadex.media;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchResultTouchListener implements View.OnTouchListener {
    final SearchResultActivity activity;

    SearchResultTouchListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
        // Returning false leaves the event unconsumed, so the touched view keeps its normal touch
        // handling.
        return false;
    }
}
