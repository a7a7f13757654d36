/*
 * Turns codes posted by the download thread into notification and toast updates, on the thread
 * whose looper the handler was created on. Code 1 sets progress to the percent in arg1, 2 removes
 * the notification, 3 shows the failure tip, 5 shows the start tip, and 6 removes the notification
 * and then shows the Wi-Fi-lost tip.
 */
package com.youdao.sdk.other;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class DownloadHandler extends Handler {
	final AppDownloader owner;
	AdRequest request; 
	private WeakReference<AppDownloader> ownerRef = null;
	
	public DownloadHandler(AppDownloader owner, AppDownloader downloader, AdRequest request) {
		this.owner = owner;
		ownerRef = new WeakReference<AppDownloader>(downloader);
		this.request = request;
    }

	@Override
	public void handleMessage(Message msg) {
		AppDownloader downloader = ownerRef.get();
		
		String title = request.getTitle();
		switch (msg.what) {
		case 1:
			// Updates the progress bar.
			downloader.notificationBuilder.setProgress(100, msg.arg1, false);
			// The id is the title's hash, the same id the download thread used to post the
			// notification, so this replaces that notification instead of adding a new one.
			downloader.notificationManager.notify(title.hashCode(), downloader.notificationBuilder.build());
			break;
		case 2:
			// Dismiss the download progress.
			downloader.notificationManager.cancel(title.hashCode());
			break;
		case 5:
			Toast.makeText(owner.context, owner.downloadOptions.getStartTips(), 1000).show();
			break;
		case 6:
			// The download stopped because Wi-Fi was lost.
			downloader.notificationManager.cancel(title.hashCode());
			Toast.makeText(owner.context, owner.downloadOptions.getFailNotWiFiTips(), 1000).show();
			break;
		case 3:
			Toast.makeText(owner.context, owner.downloadOptions.getFailTips(), 1000).show();
			break;
		}
	}
}
