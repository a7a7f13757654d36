/*
 * Opens a history item on click, but drops clicks that arrive within 800 ms of the previous one.
 */
package com.ralsadex.media;

import android.view.View;
import android.widget.AdapterView;

class ThrottledItemClickListener implements AdapterView.OnItemClickListener {

	final HistoryActivity activity;
	private long lastClickTime;

	ThrottledItemClickListener(HistoryActivity fetchAct) {
		this.activity = fetchAct;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Milliseconds since the previous click; clicks within 800 ms are ignored
		final long currentTime = System.nanoTime();
		// Nanoseconds are divided by 1000 twice to get milliseconds; the time is stored even for
		// dropped clicks, so rapid tapping keeps being ignored.
		final long delta = (currentTime - lastClickTime) / 1000 / 1000;
		lastClickTime = currentTime;
		// A position equal to the item count, one past the last item, is never opened.
		if (delta > 800L && position != activity.historyItems.size()) {
			activity.openItem(position);
		}
	}
}
