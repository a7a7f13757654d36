/*
 * Fills the activity's history list from the content provider on a background thread, then posts
 * HistoryListUpdater to the UI thread to show it.
 */
package com.ralsadex.media;

import android.app.Activity;
import android.database.Cursor;

import com.ralsadex.media.app.db.MediaDataProvider;
import com.ralsadex.media.app.db.MediaRepository;
import com.ralsadex.media.app.util.LogUtil;

class HistoryLoader implements Runnable {
	final HistoryActivity activity;

	HistoryLoader(HistoryActivity paramHistoryActivity) {
		this.activity = paramHistoryActivity;
	}

	@Override
	public void run() {
		try {
			// Waits 100 ms before the query. An interrupt is only logged, and the query still
			// runs.
			Thread.sleep(100L);
		} catch (InterruptedException localInterruptedException) {
			LogUtil.log(new StringBuilder().append(localInterruptedException).toString());
		}
		Cursor localCursor = this.activity.context.getContentResolver().query(MediaDataProvider.VIDEO_LIST_URI, null, null, null, null);
		// A null cursor leaves the list unchanged, but the UI update is still posted below.
		if (localCursor != null) {
			this.activity.historyItems.addAll(MediaRepository.parseVideos(localCursor));
			localCursor.close();
		}
		((Activity) this.activity.context).runOnUiThread(new HistoryListUpdater(this));
	}
}
