/*
 * Hides the soft keyboard whenever the view it is attached to is touched.
 */
package com.ralsadex.media;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchMoreTouchListener implements View.OnTouchListener {
    final SearchMoreActivity activity;

    SearchMoreTouchListener(SearchMoreActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
        // Returning false leaves the event unconsumed, so the touched view still handles its own
        // scrolling and clicks.
        return false;
    }
}
