/*
 * Runs a search for a tapped hot keyword. It records it in history, reloads the history list,
 * fills the input with the cursor at the end and starts the search.
 */
package com.ralsadex.media;

import android.text.Editable;
import android.text.Selection;

import com.ralsadex.media.app.widget.OnIndexSelectedListener;

class SearchSuggestionClickListener implements OnIndexSelectedListener {

	final SearchActivity activity;
	
	SearchSuggestionClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexSelected(int index) {
		// index refers to hotKeywords, which is not reloaded here, so every lookup below gets the
		// same keyword.
		activity.searchDb.addSearchHistory(activity, activity.hotKeywords.get(index));
        activity.historyList = activity.searchDb.getSearchHistory(activity);
        activity.searchInput.setText(activity.hotKeywords.get(index));
        activity.historyAdapter.setItems(activity.historyList);
        
        Editable etext = activity.searchInput.getText();
	    Selection.setSelection(etext, etext.length());
        
        activity.startSearch(activity.hotKeywords.get(index));
	}
}
