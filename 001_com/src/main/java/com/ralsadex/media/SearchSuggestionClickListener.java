package com.ralsadex.media;

import android.text.Editable;
import android.text.Selection;

import com.ralsadex.media.app.widget.OnSuggestionClickListener;

class SearchSuggestionClickListener implements OnSuggestionClickListener {

	final SearchActivity activity;
	
	SearchSuggestionClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuggestionClick(int index) {
		activity.searchDb.saveKeyword(activity, activity.hotKeywords.get(index));
        activity.historyList = activity.searchDb.getKeywords(activity);
        activity.searchInput.setText(activity.hotKeywords.get(index));
        activity.historyAdapter.setData(activity.historyList);
        
        Editable etext = activity.searchInput.getText();
	    Selection.setSelection(etext, etext.length());
        
        activity.startSearch(activity.hotKeywords.get(index));
	}
}
