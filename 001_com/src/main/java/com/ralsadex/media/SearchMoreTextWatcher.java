/*
 * Recolors the search button as the input text changes. It is white while the field is empty and
 * orange-red (#ffff6633) once the field holds any character.
 */
package com.ralsadex.media;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class SearchMoreTextWatcher implements TextWatcher {
    final SearchMoreActivity activity;

    SearchMoreTextWatcher(SearchMoreActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every change, so deleting the last character turns the button white again.
        // The before and after hooks do nothing.
        if (s.length() == 0) {
            this.activity.searchButton.setTextColor(Color.parseColor("#ffffffff"));
        } else {
            this.activity.searchButton.setTextColor(Color.parseColor("#ffff6633"));
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
