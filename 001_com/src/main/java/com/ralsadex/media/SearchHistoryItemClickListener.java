/*
 * Reruns a search from history. It hides the keyboard, records the keyword in history again and
 * refreshes the list. It then fills the input with the cursor at the end and starts the search.
 */
package com.ralsadex.media;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;
	
	SearchHistoryItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        // The keyword is read before historyList is replaced, so position refers to the list the
        // user tapped.
        String kw = activity.historyList.get(position);
		activity.searchDb.addSearchHistory(activity, kw);
        activity.historyList = activity.searchDb.getSearchHistory(activity);
        
        activity.searchInput.setText(kw);
        activity.historyAdapter.setItems(activity.historyList);
        
        Editable etext = activity.searchInput.getText();
	    // Puts the cursor after the last character of the filled-in keyword.
	    Selection.setSelection(etext, etext.length());
        activity.startSearch(kw);
	}

}
