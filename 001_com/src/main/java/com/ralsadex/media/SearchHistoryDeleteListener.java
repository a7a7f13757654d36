/*
 * Deletes a search history entry by row position. It then reloads the whole list from the database
 * and passes it to the adapter, so the field and the view stay in step.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.adapter.OnItemActionListener;

class SearchHistoryDeleteListener implements OnItemActionListener {

	final SearchActivity activity;
	
	SearchHistoryDeleteListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		activity.searchDb.removeSearchHistory(activity, activity.historyList.get(position));
        activity.historyList = activity.searchDb.getSearchHistory(activity);
        activity.historyAdapter.setItems(activity.historyList);
	}
}
