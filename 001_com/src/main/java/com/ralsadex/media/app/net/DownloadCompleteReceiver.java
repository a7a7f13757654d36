package com.ralsadex.media.app.net;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载完成广播: hands the helper's own download on to checkStatus.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
	final DownloadHelper helper;

	DownloadCompleteReceiver(DownloadHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		// The broadcast fires for every DownloadManager download. A missing id reads as -1, and
		// any other id belongs to another download.
		if (id == helper.downloadId) {
			helper.checkStatus(id);
		}
	}
}
