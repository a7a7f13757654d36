/*
 * Shows a plug-in download screen. onCreate reads the download URL, file size and file name from
 * the launching Intent, puts the file name in the static MainActivity.downloadFileName, and wires
 * three buttons to listener objects that receive this activity. startDownload stops the download
 * recorded in the static MainActivity.downloadHandler before starting a new one, so only the
 * latest handle is kept. Back ends the screen with a "cancel" result, and two helpers report free
 * internal storage and network availability.
 */
package com.ralsadex.media;

import lib.net.http.Downloader;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

public class PlugInsDownloadActivity extends BaseActivity {

	private Downloader downloader;
	private String downloadUrl;//下载地址
	LinearLayout visibleLayout,hiddenLayout;//隐藏和显示的布局
	TextView titleView;
	private TextView cancelButton,retryButton,confirmButton;
	ProgressBar progressBar;
	String fileSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugins_download);
		//获取intent传递过来的参数
		downloadUrl = this.getIntent().getStringExtra("DOWNLOADURL");
		fileSize = this.getIntent().getStringExtra("FILESIZE");
		// startDownload cuts this name at its last ".apk", so it must contain that suffix, or
		// lastIndexOf returns -1 and substring throws.
		MainActivity.downloadFileName=this.getIntent().getStringExtra("FILENAME");
		//获取界面的控件
		hiddenLayout = (LinearLayout) findViewById(R.id.ll_download_hidden);
		hiddenLayout.setVisibility(LinearLayout.GONE);
		visibleLayout = (LinearLayout) findViewById(R.id.ll_download_visible);
		visibleLayout.setVisibility(LinearLayout.VISIBLE);
		titleView = (TextView) findViewById(R.id.tv_download_title);
		cancelButton=(TextView) findViewById(R.id.tv_download_cancel);
		retryButton=(TextView) findViewById(R.id.tv_download_retry);
		confirmButton=(TextView) findViewById(R.id.tv_download_ok);
		progressBar=(ProgressBar) findViewById(R.id.pb_download_progress);

		cancelButton.setOnClickListener(new CancelDownloadClickListener(this));
		retryButton.setOnClickListener(new CancelDownloadClickListener2(this));
		confirmButton.setOnClickListener(new RetryInstallClickListener(this));
	}

	/** 开始下载 */
	final void startDownload() {
		downloader = new Downloader();
		//停止之前的下载
		if(MainActivity.downloadHandler!=null){
			MainActivity.downloadHandler.stop();
		}
		// The target replaces the final ".apk" with ".temp", e.g. "player.apk" becomes
		// "player.temp"; the returned handle is stored so a later call can stop this download.
		MainActivity.downloadHandler = downloader.download(downloadUrl, MainActivity.downloadFileName.substring(0,MainActivity.downloadFileName.lastIndexOf(".apk"))
				+ ".temp", true, new PlugInDownloadCallback(this));
	}

	/**
	 * 监听Back键按下事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			//返回data
			Intent data=new Intent();
			data.putExtra("STATE", "cancel");
			// Result code 1 with STATE "cancel" tells the caller that Back was pressed; true marks
			// the key as handled, while other keys get the default handling.
			setResult(1, data);
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * 获取手机内部剩余存储空间
	 */
	public static long getAvailableStorage() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		// 一个block占用的大小
		long blockSize=stat.getBlockSize();
		// 可使用的Block的数量
		long availableBlocks=stat.getAvailableBlocks();
		// Free bytes are available blocks times block size, e.g. 1000 blocks of 4096 bytes give
		// 4,096,000; both values are held as long before multiplying.
		return availableBlocks*blockSize;
	}
	 /**
     * 判断网络是否畅通
     * 
     * @param ctx
     */
    final boolean isNetworkAvailable(Context ctx) {
        // A null context, no active network or an unavailable one all give false.
        if (ctx != null) {
            ConnectivityManager cm = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null)
                return netInfo.isAvailable();
        }
        return false;
    }

}
