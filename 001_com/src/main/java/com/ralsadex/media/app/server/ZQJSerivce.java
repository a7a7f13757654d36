/*
 * Background service whose work is chosen by the action of each start intent. A login-update
 * action requests user info and, when the intent carries upgrade data, opens DialogActivity. A
 * third-party-info action downloads the user's icon. Any other action downloads an update APK. A
 * flag in ApiConstants.cacheMap keyed by the APK file name stops repeated starts from launching a
 * second APK download. The callback objects are given this service, and the package-private
 * methods share the icon path built from SessionHolder.userId.
 */
package com.ralsadex.media.app.server;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.ralsadex.media.DialogActivity;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.entity.UpgradeInfo;
import com.ralsadex.media.app.net.DownloadHelper;
import com.ralsadex.media.app.net.LoadTask;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.FileMd5Utils;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.StorageUtil;

import java.io.File;
import java.io.IOException;

public class ZQJSerivce extends Service {

	private String apkFileName;  
	private 		String	apkTitle;
	boolean	forcedUpgrade=false;
	private String apkUrl ;
	private DownloadHelper	downloader;
	boolean installOnFinish;
	private BroadcastReceiver stopReceiver;
	PendingIntent pendingIntent;
	AlarmManager alarmManager;
	@Override
    public void onCreate() {
        super.onCreate();
        stopReceiver = new StopServiceReceiver(this);
        // The receiver listens for "stop_service_intent_action" and is unregistered in onDestroy.
        registerReceiver(stopReceiver, new IntentFilter("stop_service_intent_action"));
    }


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			System.out.println("onStartCommand");
			if (ApiConstants.loginUpdateApiName.equals(intent.getAction())) {
				System.out.println("bg_login_update");
				requestUserInfo();
				UpgradeInfo appInfo = (UpgradeInfo) intent.getSerializableExtra("APPINFO");
				if(appInfo != null){
					Intent dialog = new Intent(ZQJSerivce.this, DialogActivity.class);
					dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					dialog.putExtra("TYPE", "UPDATE");
					// Only a type of "F", in any letter case, marks a forced update; any other
					// value, including null, gives false.
					if ("F".equalsIgnoreCase(appInfo.type)) {
						dialog.putExtra("forcedUpdate", true);
					} else {
						dialog.putExtra("forcedUpdate", false);
					}
					dialog.putExtra("VCODE",appInfo.version);;
					dialog.putExtra("apkurl",appInfo.url);;
					startActivity(dialog);
				}
			}else if(ApiConstants.ACTION_UPGRADE_CHECK.equals(intent.getAction())){
			}else if (ApiConstants.trdInfoApiName.equals(intent.getAction())) {
				downloadUserIcon();
			} else if(ApiConstants.ACTION_CANCEL.equals(intent.getAction())){
			}else{
			    // Fallback branch: a start with no action also lands here, because each equals
			    // check above returns false for null.
			    apkUrl  = intent.getStringExtra("apkurl");
			    forcedUpgrade = intent.getBooleanExtra("forcedUpgrade", false);
				apkFileName = "tianchengUpdate.apk";
				apkTitle = "甜橙";
				installOnFinish = true;
			    // The first request stores false so that the unboxing on the next check never
			    // meets a null entry.
			    if(ApiConstants.cacheMap.get(apkFileName) == null){
			        ApiConstants.cacheMap.put(apkFileName, false);
			    }
			    // downloadApk sets this flag to true before downloading, so later starts skip the
			    // download while the flag stays true.
			    if(!ApiConstants.cacheMap.get(apkFileName)){
			        downloadApk(apkUrl);
			    }
			}
		}
		// If the process is killed, the system does not recreate the service unless start intents
		// are still pending.
		return START_NOT_STICKY;
	}


	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}


	@Override
	public void onDestroy() {
		if (stopReceiver!= null) {
            unregisterReceiver(stopReceiver);
        }
		// Only the APK downloader is kept in a field, so the icon's DownloadHelper is not
		// unregistered here.
		if(downloader != null){
		    downloader.unregister();
		}
	}



	/**
	 * If the local icon exists and can be hashed, the server is queried by its MD5 through
	 * FileQueryCallback. A missing file or a hashing IOException leads straight to an upload.
	 */
	final void checkIconThenUpload() {
		LoadTask loadTask = new LoadTask();

		String md5 = null;
		String path = StorageUtil.getFilePath(SessionHolder.userId+".jpg");
		
		System.out.println("path=="+path);
		
		File file = new File(path);
		if (file.exists()) {
			try {
				md5 = FileMd5Utils.getMd5(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		System.out.println("md5=="+md5);
		if(md5 != null){
		   RequestManager.getInstance().openUrl("filequery", ParamBuilder.buildFileQueryParams(md5),
		            new FileQueryCallback(this,md5));
		}else{
            uploadUserIcon();
		}

	}
	
	private void downloadApk(String apkReleaseUrl) {
        // A blank URL does nothing, and the in-progress flag keeps its earlier value.
        if (!TextUtils.isEmpty(apkReleaseUrl.trim())) {
            ApiConstants.cacheMap.put(apkFileName, true);
            File file = new File(StorageUtil.getFilePath(apkFileName));
            // Any earlier APK at the target path is deleted so the download does not collide with
            // a stale file.
            if (file.exists()) {
                file.delete();
            }
            downloader = new DownloadHelper(this);
            downloader.startDownload(apkReleaseUrl, Uri.fromFile(new File(StorageUtil.getFilePath(apkFileName))), apkTitle);
            downloader.setListener(new InstallCallback(this));
        }
    }


	private void downloadUserIcon() {
		// The icon is stored as userId + ".jpg", the same path that checkIconThenUpload and
		// updateUserInfo hash.
		if (!TextUtils.isEmpty(ApiConstants.apiClient.trdUserIcon.trim())) {
			File file = new File(StorageUtil.getFilePath(SessionHolder.userId+".jpg"));
			if (file.exists()) {
				file.delete();
			}
			System.out.println("ConfigData.loginData.trdUserIcon=="+ApiConstants.apiClient.trdUserIcon);
			DownloadHelper iconUpload = new DownloadHelper(this);
			iconUpload.startDownload(ApiConstants.apiClient.trdUserIcon,
			        Uri.fromFile(new File(StorageUtil.getFilePath(SessionHolder.userId+".jpg"))), null);
			
			System.out.println("iconpath=="+StorageUtil.getFilePath(SessionHolder.userId+".jpg"));
			
			iconUpload.setListener(new IconUploadCallback(this));
		}
	}


	// Upload task
	final void uploadUserIcon() {

		new IconUploadThread(this).start();

	}

	
	final void updateUserInfo() {
		File file = new File(StorageUtil.getFilePath(SessionHolder.userId+".jpg"));
		String md5 = null;
		if (file.exists()) {
			try {
				md5 = FileMd5Utils.getMd5(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// When the icon is missing or unreadable, a single space is sent in place of a hash.
		md5 = (md5 == null ? " " : md5);
		RequestManager.getInstance().openUrl("userinfoedit", ParamBuilder.buildUserInfoEditParams(ApiConstants.apiClient.trdUserPwd,
				md5), new MeActivityCallback(this));
	}
	
	public void requestUserInfo(){

        // Sent at the start of every login-update start, before any upgrade dialog is opened. The
        // response goes to UserInfoCallback.
        RequestManager.getInstance().openUrl("userinfo", 
                ParamBuilder.buildUserInfoParams("11", "userinfo"),
                new UserInfoCallback(this));
    }
	
}
