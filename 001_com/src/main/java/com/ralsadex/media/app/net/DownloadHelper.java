/*
 * Uses the system DownloadManager to fetch a package-archive file to a given Uri and reports how
 * it ends to a DownloadListener. The constructor registers a receiver for the download-complete
 * broadcast. startDownload enqueues one request and remembers its id and file name. checkStatus
 * queries an id and calls the listener on success or failure. The receiver stays registered until
 * unregister is called, which must happen before the Context goes away.
 */
package com.ralsadex.media.app.net;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

public class DownloadHelper {
    private BroadcastReceiver completeReceiver;

    /**
     * Id returned by the last successful enqueue; a failed enqueue leaves the previous value in
     * place.
     */
    long downloadId;

    private String url;
    private DownloadListener listener;
    private DownloadManager downloadManager;
    private Context context;
    private String fileName;


    public DownloadHelper(Context context) {
        this.context = context;
        // "download" is the value of Context.DOWNLOAD_SERVICE.
        downloadManager = (DownloadManager) context.getSystemService("download");
        if (completeReceiver == null) {
            completeReceiver = new DownloadCompleteReceiver(this);
        }
        this.context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void startDownload(String url, Uri fileUri, String title) {
        this.url = url;
        fileName = fileUri.getLastPathSegment();
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));// 设置路径
            downloadId = downloadManager.enqueue(request
                            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)// 设置下载的网络类型
                            .setShowRunningNotification(true)
                            .setVisibleInDownloadsUi(true)
                            .setMimeType("application/vnd.android.package-archive")
                            .setDestinationUri(fileUri)
                            .setTitle(title)
            );
        } catch (Exception e) {
            // Enqueue failures are only logged and produce no listener callback.
            e.printStackTrace();
        }
    }


    /**
     * Only STATUS_SUCCESSFUL and STATUS_FAILED reach the listener; pending, running and paused
     * states are ignored. The name reported is the one from the latest startDownload, and the id
     * is passed as a decimal string.
     */
    void checkStatus(long downloadId) {

        DownloadManager.Query query = new DownloadManager.Query();
        // 通过下载的id查找文件
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    if (listener != null) {
                        listener.onSuccess(fileName, "" + downloadId);
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    if (listener != null) {
                        listener.onFailure(fileName, "" + downloadId);
                    }
                    break;
            }
            c.close();
        }
    }

    public void unregister() {
        if (completeReceiver != null) {
            context.unregisterReceiver(completeReceiver);
        }
    }
}
