/*
 * Settings screen that shows a loop toggle, the cache size and the app version, opens the help,
 * feedback and about screens, and can request a client upgrade. The toggle state is stored in
 * preferences under "is_open_loop": onCreate reads it, and each tap writes it and reschedules a
 * notification. An upgrade check is an asynchronous request guarded by isUpdating, which blocks
 * further requests until resetUpdateState clears it and dismisses the loading dialog. The
 * needsResult flag is set by logout or by onResult. It makes finish or onDestroy report an
 * "update_flag" result, and also pass it to the application's main interfaces when the starting
 * intent carries RESID and ACTION.
 */
package com.ralsadex.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.common.ScreenUtil;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.AreaRegistry;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.util.PrefUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.SessionUtil;
import com.ralsadex.media.app.util.StorageUtil;
import com.ralsadex.media.app.util.ToastUtil;
import com.ralsadex.media.app.widget.LoadingDialog;

import java.io.File;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, PayResultCallback {
	
	private View helpRow;//帮助中心
	private View feedbackRow;//反馈中心
	private View updateRow;
	private View cacheRow;
	private View aboutRow;
	private ImageView loopSwitchIcon;
	private TextView versionText;
	/**
	 * Not private, so other classes in this package can reach it; clearCache sets it to "0M".
	 */
	TextView cacheSizeText;
	String cacheSize;
	private TextView logoutText;
	/**
	 * True from the moment requestUpgrade is sent until resetUpdateState runs; while it is set,
	 * checkUpdate ignores further taps.
	 */
	private boolean isUpdating;
	private LoadingDialog updateDialog;
	/**
	 * When true, checkUpdate only shows a toast and sends no request.
	 */
	private boolean isLatestVersion;
	String statusText;
	private final String forceUpdateMessage = "检测到有重要版本啦 ，更新后才能使用甜橙哦~";
	private final String updatePromptMessage = "甜橙有新版本了，是否进行更新 ？";
	private final String logoutLabel = "退出登录";

	/**
	 * Defaults to on; onCreate replaces it with the stored preference before initViews uses it to
	 * pick the icon.
	 */
	private boolean isOpenLoop = true;
	private String logTag = getClass().getSimpleName();
	/**
	 * Once true, sendUpdateResult runs from finish or onDestroy. finish clears it afterwards, so a
	 * normal exit sends the result once.
	 */
	private boolean needsResult = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.setting_activity);
		((MyApplication) getApplication()).addActivity(this);
		setPageName("设置");
		// Must be read before initViews, which chooses the switch icon from this value.
		isOpenLoop = PrefUtil.getBoolean(SettingActivity.this, "is_open_loop", true);
	    initViews();
	}

	/**
	 * 查找或创建所有需要的控件并设置相应的属性
	 * */
	private void initViews() {
		((TextView) findViewById(R.id.title_text)).setText("设置");
		findViewById(R.id.back_fore).setOnClickListener(this);
		loopSwitchIcon = (ImageView) findViewById(R.id.loop_switch_icon);
		cacheSizeText = (TextView) findViewById(R.id.cache_clean_value);
		versionText = (TextView) findViewById(R.id.version_value);
		cacheRow = findViewById(R.id.cache_clean_row);
		updateRow = findViewById(R.id.update_version_row);
		feedbackRow = findViewById(R.id.feedback_row);
		aboutRow = findViewById(R.id.about_row);
		helpRow = findViewById(R.id.help_row);
		logoutText = (TextView) findViewById(R.id.logout_button);

		loopSwitchIcon.setImageResource(isOpenLoop ? R.drawable.small_check_open : R.drawable.small_check_close);
		
		// The update-check task runs on a new thread, off the main thread, before the click
		// listeners below are attached.
		runBackgroundTask();
		versionText.setText("V" + AreaRegistry.getVersionName(SettingActivity.this));
		loopSwitchIcon.setOnClickListener(this);
		cacheRow.setOnClickListener(this);
		updateRow.setOnClickListener(this);
		feedbackRow.setOnClickListener(this);
		aboutRow.setOnClickListener(this);
		helpRow.setOnClickListener(this);
		logoutText.setOnClickListener(this);
		
		// The logout button is shown only in debug mode.
		if(MyApplication.getInstance().debugMode)
			logoutText.setVisibility(View.VISIBLE);
		else
			logoutText.setVisibility(View.GONE);
	}

	/**
	 * 启动异步线程
	 * */
	private void runBackgroundTask() {
		(new Thread(new SettingCheckUpdateTask(this))).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.loop_switch_icon:
				// Flips the in-memory state first, so the icon, the preference and the
				// notification schedule all receive the new value.
				isOpenLoop = !isOpenLoop;
				setLoopEnabled(isOpenLoop);
				break;
			case R.id.cache_clean_row:
				clearCache();
				break;
			case R.id.update_version_row:
				checkUpdate();
				break;
			case R.id.feedback_row:
				openFeedback();
				break;
			case R.id.help_row:
				Intent intent = new Intent(this,StatementTextActivity.class);
				intent.putExtra("tag", "help");
				startActivity(intent);
				
				break;
			case R.id.about_row:
				openAbout();
				break;
			case R.id.logout_button:
				logout();
				break;
			case R.id.back_fore:
				finish();
				break;
			default:
				break;
		}
	}
	
	private void setLoopEnabled(boolean on) {
		loopSwitchIcon.setImageResource(on ? R.drawable.small_check_open : R.drawable.small_check_close);
		if (on) {
			PrefUtil.saveBoolean(SettingActivity.this, "is_open_loop", true);
			// The same boolean drives both the stored flag and ScreenUtil.scheduleNotification, so
			// they stay in step.
			ScreenUtil.scheduleNotification(SettingActivity.this, true);
		}
		else {
			PrefUtil.saveBoolean(SettingActivity.this, "is_open_loop", false);
			ScreenUtil.scheduleNotification(SettingActivity.this, false);
		}
	}
	
	private void clearCache() {
		// Deletes everything under the files root path. The label is then set to "0M" without
		// measuring the folder again.
		StorageUtil.deleteRecursively(new File(StorageUtil.getFilesRootPath()));
		ToastUtil.show(SettingActivity.this, "缓存清理完成");
		cacheSizeText.setText("0M");
	}
	
	/**
	 * The loading dialog is created on the first tap and reused later. On the first tap isUpdating
	 * is false, so it becomes true and one request goes out; a second tap before the reply does
	 * nothing.
	 */
	private void checkUpdate() {
		if (isLatestVersion) {
			ToastUtil.show(SettingActivity.this, "当前为最新版本");
		} 
		else {
			if (updateDialog == null) {
				updateDialog = new LoadingDialog(SettingActivity.this, false);
			}
			if (!isUpdating) {
				isUpdating = true;
				requestUpgrade();
			}
		}
	}
	
	private void openAbout() {
		Intent intent=new Intent();  
		intent.setClass(SettingActivity.this, AboutAct.class);
		startActivity(intent);
	}
	
	private void openFeedback() {
		Intent intent=new Intent();  
		intent.setClass(SettingActivity.this, FeedBackAct.class);
		startActivity(intent);
	}

	/**
	 * needsResult is set in both branches. In debug mode the app logs out and finish sends the
	 * result; otherwise the button is only hidden.
	 */
	private void logout() {
		needsResult=true;
		if (MyApplication.getInstance().debugMode) {
			MyApplication.getInstance().logout();
			finish();
		}else{
			logoutText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 请求升级
	 * */
	private void requestUpgrade() {
		// Sends the "clientupgrade" request; SettingUpdateCallback receives this activity so it
		// can call the reset methods below.
		RequestManager.getInstance().openUrl("clientupgrade", ParamBuilder.buildRequestParams("11","clientupgrade"), new SettingUpdateCallback(this));
	}

	/**
	 * 显示提示信息并重置界面
	 * */
	void showMessageAndReset(String message) {
		// The state is reset before the toast, so the dialog is already dismissed when the message
		// appears.
		resetUpdateState();
		ToastUtil.show(SettingActivity.this, message);
	}

	/**
	 * 更新状态重置为开始状态
	 * */
	final void resetUpdateState() {
		isUpdating = false;
		// Requires that checkUpdate has already created updateDialog; if not, dismiss is called on
		// null.
		updateDialog.dismiss();
	}

	@Override
	public void onResult(int arg0, String arg1, String resId) {
		LogUtil.log(logTag, "openLiveActivity");
		// 设置页面退出登录回调判断
		if ("SettingAct".equals(arg1)) {
			logoutText.setText("退出登录");
			needsResult = true;
		}
	}

	@Override
	public void onResultWithIntent(int arg0, String arg1, String resId, Intent data) {
		LogUtil.log(logTag, "openLiveActivity4Me");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		((MyApplication) getApplication()).removeActivity(this);
		// Sends the result here only if finish has not already sent it and cleared the flag.
		if (needsResult) {
			sendUpdateResult();
		}
	}

	/** 返回更新结果 */
	private void sendUpdateResult() {
		LogUtil.log(logTag, "setResultData");
		Intent data = new Intent();
		data.putExtra("update_flag", true);
		// Result code 4, with "update_flag" always true.
		setResult(4, data);
		// 带有 RESID 和 ACTION 时将结果回传
		if (getIntent().getStringExtra("RESID") != null) {
			String resid = getIntent().getStringExtra("ACTION");
			if (resid != null) {
				MyApplication.getInstance().notifyMainInterfaces(5, resid, getIntent().getStringExtra("RESID"), data);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Only request code 1 restores the logout label; other results are ignored.
	    if (requestCode == 1) {
	        logoutText.setText("退出登录");
	    }
	}
	@Override
	public void finish() {
	    if (needsResult) {
	        sendUpdateResult();
	        // Cleared so that the following onDestroy does not send the result a second time.
	        needsResult = false;
	    }
	    super.finish();
	    System.out.println("BaseActivity finish");
	    // The custom exit animation is applied after super.finish.
	    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}
}
