/*
 * Worker thread that downloads an ad's APK and then installs or opens it. run prepares the paths
 * and reports the download conversion. downloadFile then fetches the file with a Range header so a
 * partial temp file is resumed, and posts progress, cancel and Wi-Fi codes to the owner's handler.
 * Only a complete file comes back non-null; run then renames the temp file, registers the install
 * receiver and calls launchInstaller.
 */
package com.youdao.sdk.other;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.youdao.sdk.common.PackageInstallBroadcastReceiver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread {
	private static final int BUFFER_SIZE = 1024 * 4;
	/**
	 * Bytes fetched again before the end of a partial file: 64 buffers of 4096 bytes, 262,144
	 * bytes in all.
	 */
	private static final int SKIP_BYTES = BUFFER_SIZE * 64;

	private Context context;
	final AppDownloader owner;
	
	private String tempPath = null;
	private String finalPath = null;
	private InputStream inputStream = null;

	public DownloadThread(AppDownloader owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			prepareFilePaths();
			reportDownloadStart();
			File tempFile = downloadFile();
			// Null means the download stopped, was refused or came up short; nothing is installed
			// and the failure path below is not taken.
			if (tempFile != null) {
				renameTempFile();
				PackageInstallBroadcastReceiver.register(context);
				launchInstaller(tempFile);
			}
		} catch (Exception e) {
			Logger.error("AppDownload", e);
			// Any thrown exception, including the InterruptedException raised when the thread is
			// interrupted mid-download, marks the request failed and tells the download manager.
			owner.request.setFailed();
			AppDownloadManager.getInstance().onDownloadFailed(context, owner.request);
		}
	}
	
	private void prepareFilePaths() {
		String apkDir = this.owner.downloadOptions.getApkDownloadPath();
		File dest = new File(apkDir);
		if (!dest.exists()){
			dest.mkdirs();
		}
		// The name is a hash of the request key, so the same request maps to the same temp and
		// final paths, which lets a later run resume.
		String apkName = Md5Util.md5(owner.request.getKey());		
		this.tempPath = this.owner.downloadOptions.getApkTempPath(apkName);
		this.finalPath = this.owner.downloadOptions.getApkFilePath(apkName);
	}
	
	private void renameTempFile() {
		File temp = new File(tempPath);
		if (temp.exists()){
			File result = new File(finalPath);
			temp.renameTo(result);
		}
	}
	
	public void reportDownloadStart() {
		String packageVersion = "";
		String appName = "";
		String youdaoBid = owner.request.getBid();
		try {
			if (owner.request.getNativeResponse() != null) {
				// Extras override the defaults; the casts expect strings, and a failed cast falls
				// into the catch below and skips the report.
				owner.packageName = (String) owner.request.getNativeResponse().getExtra("packageName");
				packageVersion = (String) owner.request.getNativeResponse().getExtra("packageVersion");
				appName = (String) owner.request.getNativeResponse().getExtra("appName");
				youdaoBid = owner.request.getNativeResponse().getYouDaoBid();
			}
			new ConversionTracker().trackDownload(this.context,
					owner.packageName, packageVersion, appName, owner.request.getSlotId(), owner.request.getVariantId(), youdaoBid);
		} catch (Exception e) {
			// no-op
		}
	}
	
	/**
	 * Sends the open conversion. When the APK archive can be parsed, its package name and version
	 * replace the extras, and the app name falls back to the request title only when empty.
	 * owner.packageName is set here, and launchInstaller reads it next.
	 */
	public void reportInstalled(String filePath) {
		try {
			String packageVersion = "";
			String appName = "";
			String youdaoBid = owner.request.getBid();
			if (owner.request.getNativeResponse() != null) {
				owner.packageName = (String) owner.request.getNativeResponse().getExtra("packageName");
				packageVersion = (String) owner.request.getNativeResponse().getExtra("packageVersion");
				appName = (String) owner.request.getNativeResponse().getExtra("appName");
				youdaoBid = owner.request.getNativeResponse().getYouDaoBid();
			}
			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
				if (info != null) {
					ApplicationInfo appInfo = info.applicationInfo;
					owner.packageName = appInfo.packageName;
					if (TextUtils.isEmpty(appName)) {
						appName = owner.request.getTitle();
					}
					packageVersion = info.versionName;
				}
			} catch (Exception e) {
				Logger.debug("get apk info fails");
			}
			new ConversionTracker().trackOpen(this.context,
					owner.packageName, packageVersion, appName, owner.request.getSlotId(), owner.request.getVariantId(), youdaoBid);
		} catch (Exception e) {
			Logger.debug("report app open fails");
		}
	}
	
	private void launchInstaller(File file) {
		if (file != null) {
			reportInstalled(file.getAbsolutePath());
        	// if the app has already installed, open app directly
        	if (PackageUtil.isInstalled(owner.packageName, this.context)){
        		PackageManager pm = this.context.getPackageManager();
        		Intent intent = pm.getLaunchIntentForPackage(owner.packageName);
        		context.startActivity(intent);
        	}else{
	            Intent i = new Intent();
	            // The new-task flag is needed to start an activity from a context that may not be
	            // an activity.
	            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		i.setAction("android.intent.action.VIEW");
	    		i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
	    		context.startActivity(i);
        	}
		}
	}
	
	@SuppressWarnings({ "rawtypes" })
	private void showNotification() {
		owner.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Class activityClz = context.getClass();
		Intent pnotify = new Intent(context, activityClz);
        owner.stackBuilder = TaskStackBuilder.create(context);
        owner.stackBuilder.addNextIntent(pnotify);
        PendingIntent contentIntent = owner.stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        
		owner.notificationBuilder = new NotificationCompat.Builder(context);
		String title = owner.request.getTitle();
		owner.notificationBuilder.setContentTitle(title).setContentText(owner.downloadOptions.getStartTips()).setContentIntent(contentIntent);
		owner.notificationBuilder.setSmallIcon(context.getApplicationInfo().icon);
		int appIcon = owner.downloadOptions.getIconResId();
		// An icon resource id of 0 means none was configured, so the host app's icon is used.
		if (appIcon != 0) {
			owner.notificationBuilder.setSmallIcon(appIcon);
			try {
				Bitmap bm = BitmapFactory.decodeResource(context.getResources(), appIcon);
				owner.notificationBuilder.setLargeIcon(bm);
			} catch (Exception e) {
				//nothing to do
			}
		} else {
			owner.notificationBuilder.setSmallIcon(context.getApplicationInfo().icon);
		}
		owner.notificationBuilder.setProgress(100, 0, false);
		// The title's hash is the id that the handler reuses for progress updates and removal.
		owner.notificationManager.notify(title.hashCode(), owner.notificationBuilder.build());
	}
	
	// Remembers whether the download started on Wi-Fi.
	public void checkWifi() {
        if (NetworkUtil.isWifiConnected(context)) {
        	owner.paused = true;
        }
	}
	
	public boolean isWifiLost() {
		// True only when the download began on Wi-Fi and Wi-Fi is now down; a download started on
		// mobile data never reports a loss.
		return this.owner.paused && !NetworkUtil.isWifiConnected(context);
	}

	@SuppressWarnings("resource")
    private File downloadFile() throws IOException, InterruptedException {
		RandomAccessFile tmpAccessFile = null;
		checkWifi();
		HttpGet request = new HttpGet(owner.request.getDownloadUrl());
		HttpClient client = new DefaultHttpClient();
		HttpUtil.setTimeout(client, 10000);
		HttpUtil.configure(client, context);

		// Resume a little before the end of the partial file.
		int skippedBytes = 0;
		File temp = new File(tempPath);
		if (temp.exists()) {
			// Example: a 1,000,000-byte temp file gives 737,856, so the request asks for
			// bytes=737856-; a temp file under 262,144 bytes restarts from 0.
			skippedBytes = Math.max(0, (int)temp.length() - SKIP_BYTES);
		}
		request.setHeader("RANGE", "bytes=" + skippedBytes + "-");

		HttpResponse response = client.execute(request);
		// Apache HttpClient gives a negative length when none is sent, and such a response can
		// never pass the completeness check at the end.
		owner.contentLength = response.getEntity().getContentLength();

		// Resume counts as supported on a 206 status or a Content-Range starting with bytes.
		// Example: a 206 body of 1,262,144 bytes after a 737,856-byte skip gives a total of
		// 2,000,000; on a plain 200 the skip is dropped and writing starts at 0.
		if (!supportsResume(response)) {
			skippedBytes = 0;
		} else {
			owner.contentLength += skippedBytes;
		}
		// if response content-type is not package type, we don't start 
		// download and prompt user download fail
		if (!isApkResponse(response)){
			owner.handler.obtainMessage(3, 100, 0).sendToTarget();
			return null;
		}
		int responseCode =  response.getStatusLine().getStatusCode();
		if (responseCode != 200 && responseCode != 206) {
			owner.request.setStopped();
			return null;
		}
		owner.request.setTotalSize((int)owner.contentLength);
		
		File finalFile = new File(finalPath);
		if (finalFile.exists()) {
			long length = finalFile.length();
			// A final file whose length equals the expected total counts as already downloaded and
			// is returned without any transfer.
			if (length == owner.contentLength) {
				return finalFile;
			}
		}

		// Stops a second thread for the same request, or a cancelled request, before it writes
		// into the shared temp file.
		if (owner.request.isDownloading() || owner.request.isCancelled()) {
			return null;
		}
		owner.request.setStarted();

		long downloadTime = 0L;
		try {
			tmpAccessFile = new RandomAccessFile(tempPath, "rw");
			tmpAccessFile.seek(skippedBytes);

			inputStream = response.getEntity().getContent();
			byte data[] = new byte[BUFFER_SIZE];
			int bytesRead = inputStream.read(data);
			showNotification();

			long start = System.currentTimeMillis();
			long count = skippedBytes;
			owner.handler.obtainMessage(5, 0, 0).sendToTarget();
			while (bytesRead > 0 && isAlive()) {
				if (interrupted()) {
					throw new InterruptedException();
				}
				count += bytesRead;
				owner.request.setDownloadedSize((int)count);
				tmpAccessFile.write(data, 0, bytesRead);

				downloadTime = System.currentTimeMillis() - start;

				// Progress is posted about every 500 ms at most. Example: 500,000 of 2,000,000
				// bytes gives arg1 25.
				if (downloadTime > 500) {
					start = System.currentTimeMillis();
					owner.handler.obtainMessage(1, (int)(((float)count / (float)owner.contentLength) * 100F), 0).sendToTarget();
				}
				// Has the download been cancelled?
				if (owner.request.isCancelled()) {
					// Code 2 removes the notification; the partial temp file is kept for a later
					// resume.
					owner.handler.obtainMessage(2, 100, 0).sendToTarget();
					return null;
				}
				// The request is marked stopped, and code 6 removes the notification and shows the
				// Wi-Fi tip.
				if(owner.request.isWifiOnly() && isWifiLost()){
					owner.request.setStopped();
		            owner.handler.obtainMessage(6, 100, 0).sendToTarget();
					return null;
				}
				bytesRead = inputStream.read(data);
			}
			// notify the notification manager to cancel the notification
			owner.handler.obtainMessage(2, 100, 0).sendToTarget();
			owner.request.setFinished();
			// Example: a stream that ends at 1,900,000 of 2,000,000 bytes returns null, installs
			// nothing and keeps the temp file for resuming.
			if (owner.contentLength - count != 0) {
				return null;
			}
		} finally {
			tmpAccessFile.close();
		}
		// This is the final path, which holds no data yet; run renames the temp file onto it
		// before installing.
		return finalFile;
    }

	
	public boolean supportsResume(HttpResponse response) {
		Header acceptRang = response.getFirstHeader("Accept-Ranges");
		Header contentRang = response.getFirstHeader("Content-Range");
		return (acceptRang != null && acceptRang.getValue() != null && acceptRang.getValue().equalsIgnoreCase("bytes")
				&& response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_PARTIAL)
			|| (contentRang != null && contentRang.getValue() != null && contentRang.getValue().startsWith("bytes"))
			|| response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_PARTIAL;
	}
	
	public boolean isApkResponse(HttpResponse response) {
		Header contentType = response.getFirstHeader("Content-Type");
		if (contentType != null) {
			String type = contentType.getValue();
			if (type != null) {
				// Lowercasing makes the check case-insensitive; a missing Content-Type or an
				// unmatched type fails.
				type = type.toLowerCase();
				if (type.contains("android.package")||type.contains("octet-stream")){
					return true;
				}
			}
		}
		return false;
	}
}
