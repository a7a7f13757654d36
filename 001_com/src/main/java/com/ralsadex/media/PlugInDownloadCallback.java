/*
 * Receives progress and completion for the plugin download in PlugInsDownloadActivity. Start sets
 * the shared isDownloading flag, and progress updates the bar and the percentage title. Success or
 * failure clears the flag, returns result code 1 with a STATE extra and finishes.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.widget.Toast;

import com.ralsadex.media.app.common.ApiConstants;

import java.io.File;

class PlugInDownloadCallback extends a.a.a.b.a_2<File> {

	final PlugInsDownloadActivity activity;
	
	PlugInDownloadCallback(PlugInsDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		super.a();
		ApiConstants.isDownloading=true;
	}

	@Override
	public void a(long total, long current) {
		// The bar takes ints, so both longs are narrowed with intValue.
		activity.progressBar.setMax(new Long(total).intValue());
		activity.progressBar.setProgress(new Long(current).intValue());
		// The percentage is truncated at the dot, not rounded. For example, current 512 of total
		// 2048 gives "25.0", which is shown as 25%.
		String str=String.valueOf((float)current/total*100);
		if(str.contains(".")){
			activity.titleView.setText(str.substring(0, str.indexOf("."))+"%");
		}else{
			activity.titleView.setText(str+"%");
		}
	}

	@Override
	public void a(File file) {
		super.a(file);
		ApiConstants.isDownloading=false;
		Toast.makeText(activity, "插入成功", Toast.LENGTH_SHORT).show();
		Intent intent=new Intent();
		intent.putExtra("STATE", "OK");
		activity.setResult(1, intent);
		// After the OK result is set, the file is renamed to MainActivity.downloadFileName.
		file.renameTo(new File(MainActivity.downloadFileName));
		activity.finish();
	}

	@Override
	public void a(Throwable error, int errorCode, String message) {
		super.a(error, errorCode, message);
		ApiConstants.isDownloading=false;
		// HTTP 416 (range not satisfiable) counts as a finished download: the bar is filled, 100%
		// is shown and the result is OK.
		if(416==errorCode){
			activity.progressBar.setMax(100);
			activity.progressBar.setProgress(100);
			activity.titleView.setText("100%");
			Toast.makeText(activity, "插入成功", Toast.LENGTH_SHORT).show();
			Intent intent=new Intent();
			intent.putExtra("STATE", "OK");
			activity.setResult(1, intent);
			activity.finish();
		}else{
			// Any other error code returns STATE "ERROR" with a network toast.
			Toast.makeText(activity, "未能插入，请检查网络", Toast.LENGTH_SHORT).show();
			Intent intent=new Intent();
			intent.putExtra("STATE", "ERROR");
			activity.setResult(1, intent);
			activity.finish();
		}
}
}
