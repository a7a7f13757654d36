package com.ralsadex.media;

import com.ralsadex.media.app.adapter.HistoryListAdapter;

class HistoryListUpdater implements Runnable {
	final HistoryLoader loader;

	HistoryListUpdater(HistoryLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		this.loader.activity.adapter = new HistoryListAdapter(this.loader.activity.context, this.loader.activity, this.loader.activity.historyList, this.loader.activity.listView);
		this.loader.activity.listView.setAdapter(this.loader.activity.adapter);
		this.loader.activity.onHistoryLoaded();
	}
}
