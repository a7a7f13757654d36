/*
 * Runs a search for a tapped history entry. It hides the keyboard, records the title in the search
 * database, and reloads historyList and the adapter from the database. It then fills the input and
 * starts the search.
 */
package com.ralsadex.media;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class SearchSuggestItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;
	SearchSuggestItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
		// The title is read before historyList is reloaded, because position refers to the list
		// the user tapped.
		String title = activity.historyList.get(position);
		activity.searchDb.addSearchHistory(activity, title);
		activity.historyList = activity.searchDb.getSearchHistory(activity);
		activity.searchInput.setText(title);
		activity.historyAdapter.setItems(activity.historyList);

		Editable etext = activity.searchInput.getText();
		// Puts the cursor after the filled text.
		Selection.setSelection(etext, etext.length());

		activity.startSearch(title);

	}

}
