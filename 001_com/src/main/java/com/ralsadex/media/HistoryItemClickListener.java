package com.ralsadex.media;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	private long lastClickTime;
	final HistoryActivity activity;

	HistoryItemClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		long now = System.nanoTime();
		// Converts nanoseconds to milliseconds: 900,000,000 ns gives 900.
		long interval = (now - this.lastClickTime) / 1000L / 1000L;
		// The clock resets on every tap, even ignored ones, so a steady stream of quick taps opens
		// nothing.
		this.lastClickTime = System.nanoTime();
		// ignore taps within 800 ms of the previous one and taps on the row after the last item
		if (interval > 800L) {
			if (position == this.activity.historyItems.size()) {
				return;
			}
			this.activity.openItem(position);
		}
	}
}
