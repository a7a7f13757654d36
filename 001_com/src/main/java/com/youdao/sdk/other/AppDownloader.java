/*
 * Holds the state of one app download that its worker thread and its message handler share: the
 * request, the download options, the notification objects, the expected content length, the
 * resolved package name and the Wi-Fi flag. start() creates a new worker thread, and that thread
 * fills these fields as it runs.
 */
package com.youdao.sdk.other;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.youdao.sdk.common.YouDaoAd;

public class AppDownloader {
	long contentLength;
	Context context;
	AdRequest request;
	
	private DownloadThread downloadThread;
	DownloadHandler handler;
	
	NotificationManager notificationManager;
	NotificationCompat.Builder notificationBuilder;
    TaskStackBuilder stackBuilder;
    DownloadOptions downloadOptions;
    
    String packageName;
    
	public AppDownloader(Context context, AdRequest request) {
		downloadThread = null;
		handler = null;
		
		notificationManager = null;
		notificationBuilder = null;
		stackBuilder = null;
		
		downloadOptions = YouDaoAd.getNativeDownloadOptions();
		packageName = "";
		this.context = context;
		
		handler = new DownloadHandler(this, this, request);
		this.request = request;
		// Per-ad download options from the native response replace the global defaults read above.
		if (request.getNativeResponse() != null) {
			downloadOptions = request.getNativeResponse().getIDownloadOptions();
		}
	}

	volatile boolean paused = false;

	public void start() {
		downloadThread = new DownloadThread(this, context);
		downloadThread.start();
	}
}
