package com.ralsadex.media.app.server;

import com.ralsadex.media.app.net.DownloadListener;

/**
 * 第三方头像下载完成后，查询并上传头像; a failed download leaves the avatar as it is.
 */
class IconUploadCallback implements DownloadListener {
	/**
	 * Receives every download result; the file name and download id are never passed on.
	 */
	final ZQJSerivce service;

	IconUploadCallback(ZQJSerivce service) {
		this.service = service;
	}

	@Override
	public void onSuccess(String fileName, String downloadId) {
		// Runs on each successful download, whatever file it was.
		service.checkIconThenUpload();
	}

	@Override
	public void onFailure(String fileName, String downloadId) {
	}
}
