/*
 * Runs on the UI thread, posted by HistoryLoader once the history rows are read, and binds the
 * shared list to the swipe list view.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.adapter.HistoryAdapter;

class HistoryListUpdater implements Runnable {
	final HistoryLoader loader;

	HistoryListUpdater(HistoryLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// A new adapter is built on every run over the activity's historyItems list, and the clear
		// label is updated only after it is set.
		this.loader.activity.adapter = new HistoryAdapter(this.loader.activity.context, this.loader.activity, this.loader.activity.historyItems, this.loader.activity.swipeListView);
		this.loader.activity.swipeListView.setAdapter(this.loader.activity.adapter);
		this.loader.activity.updateClearLabel();
	}
}
