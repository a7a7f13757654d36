/*
 * Recolors the search button as the query changes: one color when the input is empty, another
 * otherwise.
 */
package com.ralsadex.media;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher   {

	final SearchActivity activity;
	
	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The length of the new text is checked, so clearing the field resets the color at once.
		if(s.length() == 0) {
			activity.searchButton.setTextColor(Color.parseColor("#ffffffff"));
		} else {
			activity.searchButton.setTextColor(Color.parseColor("#ffff6633"));
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
}
