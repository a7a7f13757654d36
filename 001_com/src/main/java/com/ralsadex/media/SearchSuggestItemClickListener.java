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

		imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
		// The title is read before historyList is replaced with the reloaded store.
		String title = activity.historyList.get(position);
		activity.historyStore.add(activity, title);
		activity.historyList = activity.historyStore.getAll(activity);
		activity.searchEdit.setText(title);
		activity.historyAdapter.setList(activity.historyList);

		Editable etext = activity.searchEdit.getText();
		// Puts the cursor after the last character of the new text.
		Selection.setSelection(etext, etext.length());

		activity.search(title);

	}

}
