/*
 * Receives the result of a download started by ZQJSerivce and, when the service asks for it, opens
 * the package installer on the saved file.
 */
package com.ralsadex.media.app.server;

import android.content.Intent;
import android.net.Uri;

import com.ralsadex.media.MyApplication;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.net.DownloadListener;
import com.ralsadex.media.app.util.StorageUtil;

import java.io.File;

class InstallCallback implements DownloadListener {
		final ZQJSerivce service;

		InstallCallback(ZQJSerivce service) {
			this.service = service;
		}

		@Override
		public void onSuccess(String savedPath, String displayName) {
			// Marks the saved path false in the shared cache map on every success, whether or not
			// an install follows.
			ApiConstants.cacheMap.put(savedPath, false);
		    if (service.installOnFinish) {
				Intent install = new Intent();
				install.setAction(Intent.ACTION_VIEW);
				install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				install.addCategory(Intent.CATEGORY_DEFAULT);
				install.setDataAndType(Uri.fromFile(new File(StorageUtil
						.getFilePath(savedPath))), "application/vnd.android.package-archive");
				service.startActivity(install);
				// With a forced upgrade, the app exits right after handing the file to the
				// installer.
				if(service.forcedUpgrade){
					((MyApplication)service.getApplication()).exitApp();
				}
			}
		}

		@Override
		public void onFailure(String savedPath, String displayName) {
			// Takes the service out of the foreground and removes its notification.
			service.stopForeground(true);
		}
	}
