package com.ralsadex.media;

import com.ralsadex.media.app.adapter.OnHistoryDeleteListener;

class SearchHistoryDeleteListener implements OnHistoryDeleteListener {

	final SearchActivity activity;
	
	SearchHistoryDeleteListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDelete(int position) {
		activity.searchDb.deleteKeyword(activity, activity.historyList.get(position));
        activity.historyList = activity.searchDb.getKeywords(activity);
        activity.historyAdapter.setData(activity.historyList);
	}
}
