/*
 * Retry button for the plugin download. It cancels with STATE "cancel" when storage is short or no
 * network is available; otherwise it swaps the layouts and starts the download.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class RetryInstallClickListener implements View.OnClickListener {

	final PlugInsDownloadActivity activity;
	
	 RetryInstallClickListener(PlugInsDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//先判断手机内存，如果手机内存空间不大于下载插件的容量，提示“手机存储空间不足，无法插入”
		if(Integer.parseInt(activity.fileSize)>=PlugInsDownloadActivity.getAvailableStorage()){
			// fileSize must be a numeric string for parseInt. Equal sizes also count as too little
			// space: 500 against 500 cancels.
			Toast.makeText(activity, "手机存储空间不足，无法插入", Toast.LENGTH_SHORT).show();
			Intent intent=new Intent();
			intent.putExtra("STATE", "cancel");
			activity.setResult(1, intent);
			activity.finish();
		}else{
			
			if(!activity.isNetworkAvailable(activity)){
				Toast.makeText(activity, "未能插入，请检查网络", Toast.LENGTH_SHORT).show();
				Intent intent=new Intent();
				intent.putExtra("STATE", "cancel");
				activity.setResult(1, intent);
				activity.finish();
				// The return keeps startDownload from running after finish.
				return;
			}
			// Shows hiddenLayout and hides visibleLayout before the download begins.
			activity.hiddenLayout.setVisibility(View.VISIBLE);
			activity.visibleLayout.setVisibility(View.GONE);
			activity.startDownload();	
			

	}
	}
}
