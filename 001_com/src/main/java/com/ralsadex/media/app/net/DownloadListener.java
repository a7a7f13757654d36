package com.ralsadex.media.app.net;

/**
 * DownloadHelper's report when DownloadManager finishes: the saved file's name and the download id.
 */
public interface DownloadListener {

	/**
	 * downloadId is passed as a String, not the long that DownloadManager uses.
	 */
	void onSuccess(String fileName, String downloadId);

	void onFailure(String fileName, String downloadId);
}
