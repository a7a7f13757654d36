/*
 * Hosts four bottom-tab fragments that are switched by hiding and showing them, so each fragment
 * keeps its state. It receives pay, logout and navigation codes through onResult. Follow,
 * recharge, pay and tab broadcasts are handled by MainActionReceiver. A LivePlugin is registered
 * as an OSGi service. On create it either starts ZQJSerivce with netInfo (unless launched from
 * registration) or, with no netInfo, runs the daily sign-in check for a signed-in user. Live rooms
 * open directly when MyApplication.debugMode is true, the flag that logout (code 6) clears.
 * Otherwise they open after LoginActivity returns a result. Static fields share the player,
 * current anchor, platform and download state with other pages.
 */
package com.ralsadex.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.analytics.page.PageTracker;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.fragment.DiscoveryFragment;
import com.ralsadex.media.app.fragment.MeFragment;
import com.ralsadex.media.app.plugin.live.LivePlugin;
import com.ralsadex.media.app.server.ZQJSerivce;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.util.PrefUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.SessionUtil;
import com.ralsadex.media.app.module.channel.ChannelFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;

import lib.net.http.HttpHandler;

import media.player.core.control.PlayerController;

import org.apkplug.Bundle.ApkplugOSGIService;
import org.apkplug.app.FrameworkInstance;
import org.osgi.framework.BundleException;
import org.osgi.framework.ServiceRegistration;

public class MainActivity extends FragmentActivity implements PayResultCallback
{
	/**
	 * Shared across pages and released in onDestroy when set.
	 */
	public static PlayerController playerController=null;
	public static String currentUrl=null;

	public static String pendingAction = null;
	public static String defaultValue = " ";
	// 各页面共用: 当前主播, 直播平台, 插件下载
	public static String pendingRoomId = null;
	public static String separator = null;
	public static String platform = null;
	public static String platformName = null;
	public static String downloadFileName = null;
	public static HttpHandler downloadHandler = null;
	private static final String TAG = MainActivity.class.getSimpleName();
	
	HashMap<Integer, Fragment> fragments;// 保存fragment到map, key是tabId
	HashMap<Integer, String> tabTitles;// 保存tab标题到map, key是tabId
	private FrameLayout container;// fragment容器
	private Fragment currentFragment;// 当前fragment
	int currentTabId = 0;// 现TABID
	Context context;
	public static RefreshListener callback;
	
	private long lastBackPressTime;// 上次按返回键的时间
	/**
	 * Static so that selectFirstTab can reach it; it holds the group of the most recently created
	 * instance.
	 */
	static RadioGroup tabGroup;// tabGroup用于选择第一项
	
	FrameworkInstance framework=null;
	private String logTag="pushlog";

	// 推送时要跳转相关信息的全局变量
	private int jumpFlag =0;
	private String jumpTitle=null;
	private String jumpValue=null;
	
	private LivePlugin bundleCallback=null;
	private ServiceRegistration serviceRegistration=null;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);
		context = this;

		// Clearing first leaves this instance as the only registered main interface; onDestroy
		// removes it.
		MyApplication.getInstance().clearMainInterfaces();
		MyApplication.getInstance().addMainInterface((PayResultCallback)this);
		initTabs();
		
		//注册一个监听频道对于的broadcast
		IntentFilter mi = new IntentFilter();
		mi.addAction("action_follow"); // 关注主播
		mi.addAction("action_cancel_follow"); // 取消关注主播
		
		mi.addAction("action_cancel_follow_modu");
		mi.addAction("action_follow_modu");
		mi.addAction("action_recharge_ok_modu");


		mi.addAction("action_follow_6room");
		mi.addAction("action_cancel_follow_6room");
		mi.addAction("action_recharge_ok_6room");

		mi.addAction("action_follow_9xiu");
		mi.addAction("action_recharge_ok_9xiu");

		mi.addAction("action_pay_result"); // 支付结果
		mi.addAction("ACTION_MAINTAB_CHANGED"); // 返回首页tab

		// Unregistered in onDestroy; the receiver field is then set to null.
		registerReceiver(actionReceiver, mi);
		
		
		//判断是从注册页面跳转过来的还是直接点开APP的
		String from = this.getIntent().getStringExtra("FROM");
		
		// Without netInfo, only a user with debugMode set and a non-blank user id gets the sign-in
		// check.
		if(ApiConstants.netInfo != null){
			if (from != null && from.equals("REG")) {
				// 从注册页面跳转过来的	
			} else {
				// 直接点击app的
				Intent service = new Intent();
				service.setClass(this, ZQJSerivce.class);
				service.setAction(ApiConstants.loginUpdateApiName);
				service.putExtra("APPINFO", ApiConstants.netInfo);
				this.startService(service);

			}
		}else{
			
			if(MyApplication.getInstance().debugMode==true&&!SessionHolder.userId.trim().isEmpty())
				{
					checkDailySign(this, SessionHolder.userId);
				}
		}
		
		
		framework = ((MyApplication)getApplication()).getFramework();
		bundleCallback = new LivePlugin(null);
		Dictionary props = new Hashtable();
		props.put("serviceName", "tianchengCallback");
		// The LivePlugin is published under the ApkplugOSGIService interface name with property
		// serviceName "tianchengCallback".
		serviceRegistration = framework.getSystemBundleContext().registerService(ApkplugOSGIService.class.getName(), bundleCallback, props);

		// Started last, after the tabs, receiver and plugin service are in place.
		new DelayedInitThread(this).start();

	}

	/**
	 * Skipping super means no fragment state is saved, so a recreated activity starts only with
	 * the fragments that initTabs adds.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不调用super，不保存任何状态
	}
	
	/**
	 * @method功能：初始化底部的按钮导航
	 */
	private void initTabs() {
		// All four fragments are created up front and keyed by their radio button id. The first
		// one shown is whichever button the layout has checked, while currentTabId and the tracked
		// page assume the discovery tab.
		container = (FrameLayout) findViewById(R.id.container);
		fragments = new HashMap<Integer, Fragment>();
		fragments.put(R.id.rb_home_tab_discovery, new DiscoveryFragment());
		fragments.put(R.id.rb_home_tab_live, new com.ralsadex.media.app.module.livecategory.LiveCategoryFragment());
		fragments.put(R.id.rb_home_tab_video, new ChannelFragment());
		fragments.put(R.id.rb_home_tab_me, new MeFragment());

		tabTitles = new HashMap<Integer, String>();
		tabTitles.put(R.id.rb_home_tab_discovery, "发现列表页");
		tabTitles.put(R.id.rb_home_tab_live, "主播列表页");
		tabTitles.put(R.id.rb_home_tab_video, "视频列表页");
		tabTitles.put(R.id.rb_home_tab_me, "我页面");
		

		tabGroup = (RadioGroup) findViewById(R.id.rg_home_tab);
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		currentTabId = R.id.rb_home_tab_discovery;
		PageTracker.trackPage(tabTitles.get(R.id.rb_home_tab_discovery));
		this.showFragment(tabGroup.getCheckedRadioButtonId());
		
	}

	 /**
	  * @method功能： 按tab情况切换显示
	  * @param tabId
	  */
	 void showFragment(int tabId) {
		 // The first call adds the fragment. Later calls hide the current one and then show the
		 // target if it was added before, or add it if not. tabId must be a key of fragments, or
		 // fragment is null.
		 android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		 Fragment fragment = fragments.get(tabId);
		 if (currentFragment == null) {
			 currentFragment = fragment;
			 transaction.add(R.id.container, fragment);
		 } else {
			 if (fragment.isAdded()) {
				 transaction.hide(currentFragment);
				 currentFragment = fragment;
				 transaction.show(fragment);
			 } else {
				 transaction.hide(currentFragment);
				 currentFragment = fragment;
				 transaction.add(R.id.container, fragment);
			 }
		 }
		 transaction.commit();
	 }
	 
	 /**
	  * @method功能：点击push进来跳转情况
	  */
	final void handlePushJump()
	{
		Intent intent = new Intent();

		// Every plugin except the system bundle is stopped before any jump.
		stopBundles();
		
		Intent getIntent = getIntent();
		if(null == getIntent ||getIntent.getExtras() == null)
		{
		}
		else
		{
			if (getIntent.hasExtra("content")) 
			{
				// Reads flag, title and value from the intent's "content" bundle; title is read
				// only for flag 2.
				Bundle bundle = getIntent.getBundleExtra("content");
				jumpFlag = bundle.getInt("flag",0);
				if(jumpFlag==2)
				{
					jumpTitle=bundle.getString("title"); //app内跳转标题
				}
				jumpValue=bundle.getString("value");
			}
		}
		
		Log.e(logTag, "***************jumpPushLogic");
		
		
		// 补充执行保存在本地的通知消息
		if(PrefUtil.getBoolean(this, "workstock",false))
		{
		PrefUtil.saveBoolean(this, "workstock",false);	
		jumpFlag = PrefUtil.getInt(this, "stockflag",0);
		if(jumpFlag==2)
		{
			jumpTitle=PrefUtil.getString(this, "stocktitle", "");
		}
		jumpValue=PrefUtil.getString(this, "stockvalue", "");
		Log.e(logTag, "************补充执行通知消息*****");
		}
		
		// 跳转逻辑
		switch(jumpFlag)
		{
		case 1:  //外链  
			intent.setAction(Intent.ACTION_VIEW);   
			intent.setData(Uri.parse(jumpValue));  
			startActivity(intent);  
			break;
		case 2://广告词
			intent.putExtra("TITLE", jumpTitle); //广告词标题
			intent.putExtra("URL", jumpValue);
			intent.setClass(MainActivity.this, AdvWebViewActivity.class);
			startActivity(intent); 
			break;
		case 3:
			intent.putExtra("videoid", jumpValue); 
			intent.setClass(MainActivity.this, VideoDetailActivity.class);
			startActivity(intent);
			break;
		case 4://直播
			Log.e(logTag, "************直播" + jumpValue);
			MyApplication.getInstance().goToAnchor(jumpValue);
			break;
		case 0://不跳转
			break;	
		}
	}
	
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Blanks the token key that LoginActivity.saveLoginState fills with the app version.
		PrefUtil.saveString(MainActivity.this,
				"is_complete_user_login_token", " ");
		unregisterReceiver(actionReceiver);
		actionReceiver = null;
		MyApplication.getInstance().removeMainInterface((PayResultCallback)this);
		
		
		if(playerController!=null){
			playerController.release();
		}
	}
	/**
	 * @method功能：设置用户的回调接口
	 */
	public static void setCallback (RefreshListener cb){
	    // Stored statically, so the last caller's listener replaces any earlier one.
	    callback = cb; 
	}
	
	/**
	 * @method功能：选择第一个fragment
	 */
	public static void selectFirstTab (){
		
		if (tabGroup != null) {
			// Checking the first radio button fires the group's TabCheckListener, which switches
			// the tab.
			View view = tabGroup.getChildAt(0);
		((RadioButton) view).setChecked(true);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("Main");
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 // The first Back press only records the time. A second press within 2000 ms exits the
			 // app: presses at 10000 and 11500 ms (gap 1500) exit, while 12500 ms (gap 2500) just
			 // restarts the window. Back is always reported as consumed.
			 if((System.currentTimeMillis() - lastBackPressTime) > 2 * 1000){
				 lastBackPressTime = System.currentTimeMillis();
			 }else {
				 ((MyApplication)getApplication()).exitApp();
				 finish();
			 }
		 }
		 return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	private void requestLiveRoom(String apiName, String resId) {
		// The API name is also passed into the parameters, with resource type "LIVE".
		RequestManager.getInstance().openUrl(apiName, com.ralsadex.media.app.parser.ParamBuilder.buildLiveParams(apiName, "LIVE", resId),
				new MainEmptyCallback(this));
	}

	void reportRecharge(String firstValue, String secondValue, String thirdValue, String fourthValue) {
		RequestManager.getInstance().openUrl("chargesynchronize",
				com.ralsadex.media.app.parser.ParamBuilder.buildChargeParams(firstValue, secondValue, thirdValue, fourthValue),
				new NoOpMainCallback(this));
	}

	void reportAttention(String action, String anchorId) {
		// The action string serves as both the API name and a parameter, with type "LIVEAUTHOR".
		RequestManager.getInstance().openUrl(action,
				com.ralsadex.media.app.parser.ParamBuilder.buildAttentionParams(action, "LIVEAUTHOR", anchorId),
				new NoOpMainCallbackAlt(this));
	}
	
	@Override
	public void onResult(int code,String message, String subCode) {
		// Codes: 3 finishes this activity, 6 clears debugMode and the session, 1 opens a live room
		// from "DISCOVERY" or "MYDISCOVERY" with subCode as the room id, and 11 with "balance"
		// updates the Me tab.
		if (code == 3)
		{
			// 点击回首页
			this.finish();
		}else if(code==6){
			// 退出登录
			MyApplication.getInstance().debugMode=false;
			SessionUtil.clearSession(this);
		}else if(code==1){
			// 打开直播
			if(message!=null&&message.equals("DISCOVERY")){
				openLiveRoomOrLogin(subCode);
			}else if(message!=null&&message.equals("MYDISCOVERY")){
				openLiveRoomOrLogin(subCode);
			}
		}else if (code == 11 && message.equals("balance")) {//11 点币
			MeFragment myFrag = (MeFragment) fragments.get(R.id.rb_home_tab_me);
			if (myFrag.isAdded()) {
				if (!subCode.startsWith("Error") && !subCode.startsWith("ERROR")) {
					// subCode must contain ":" followed by text. The part before the colon is
					// shown unless it is exactly " ", in which case the part after it is used:
					// "120:80" shows "120 T币", and " :80" shows "80 T币". Values starting with
					// "Error" or "ERROR" clear the text.
					String str[] = subCode.split(":");
					String str1 = str[0];
					String str2 = str[1];
					String str3 = null;
					if (str1 == null || str1.equals(" ")) {
						str3 = str2;
					} else {
						str3 = str1;
					}
					myFrag.setStatusText(str3 + " T币");
				} else {
					myFrag.setStatusText("");
				}
			}
		}
	}

	@Override
	public void onResultWithIntent(int code, String message, String subCode,
			Intent data) {
		
	}
	
	public void openLiveRoomOrLogin(final String liveId){
		System.out.println("发现页面的直播打开");
		// A set debugMode opens the room at once. Otherwise LoginActivity starts with request code
		// 1 and ACTION "DISCOVERY", and onActivityResult opens the room from the returned RESID.
		if(MyApplication.getInstance().debugMode==true){
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, OpenLiveRoomActivity.class);
			intent.putExtra("RESID",liveId);
			this.startActivity(intent);
		}else{
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, LoginActivity.class);
			intent.putExtra("RESID", liveId);
			intent.putExtra("ACTION", "DISCOVERY");
			this.startActivityForResult(intent, 1);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("MainActivity onResume");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("MainActivity onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 matches openLiveRoomOrLogin. ACTION and the other extras come from
		// LoginActivity's result intent, so data must carry an ACTION extra.
		if(requestCode==1&&data!=null&&data.getStringExtra("ACTION").equals("DISCOVERY"))
		{
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, OpenLiveRoomActivity.class);
			intent.putExtra("RESID", data.getStringExtra("RESID"));
			this.startActivity(intent);
		}else if(requestCode==1&&data!=null&&data.getStringExtra("ACTION").equals("webView")){
			Intent intent = new Intent();
			intent.putExtra("TITLE", data.getStringExtra("TITLE"));
			intent.putExtra("URL", data.getStringExtra("URL"));
			intent.setClass(MainActivity.this, AdvWebViewActivity.class);
			context.startActivity(intent);
		}
		
		// Results are also passed to the visible fragment so that its own requests are answered.
		if (currentFragment != null) {
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	public BroadcastReceiver actionReceiver = new MainActionReceiver(this);
	
	// 停止除SystemBundle外的所有插件
	public void stopBundles(){
		// Stops every bundle whose name is not "SystemBundle". A BundleException is printed and
		// the loop continues with the next bundle.
		org.osgi.framework.Bundle[] bundles = framework.getSystemBundleContext().getBundles();
		for (int i = 0; i<bundles.length; i++) {
			org.osgi.framework.Bundle bu = bundles[i];
			if (!bu.getName().equals("SystemBundle")) {
				try {
					bu.stop();
				} catch (BundleException e) {
					e.printStackTrace();
				}
			}
			System.out.println("bundle2222222222222222222222222222222222.getName()==" + bu.getName());
		}
	}
	
	// 签到相关
	private void checkDailySign(Context context, String uid) {
		// Preferences "signtimelist" are looked up by user id, and the stored value must follow
		// "yyyy-MM-dd". If the id is absent, or today is newer than the stored date, the current
		// time is written under "requestSignresData" and sign-in is requested.
		SharedPreferences signData = context.getSharedPreferences(
				"signtimelist", Context.MODE_PRIVATE);
		Log.e(logTag, "**********" + signData.getAll().toString());
		SimpleDateFormat beforeDf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat afterDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (signData.contains(uid)) {

			String beforeTime = signData.getString(uid, null);
			Log.e(logTag, "before time is" + beforeTime);
			if (isDateNewer(beforeTime, beforeDf.format(new Date()))) {

				signData.edit()
						.putString("requestSignresData",
								afterDf.format(new Date())).commit();

				requestSignIn();
			}
		} else {

			signData.edit()
					.putString("requestSignresData", afterDf.format(new Date()))
					.commit();
			requestSignIn();
		}
	}

	private boolean isDateNewer(String oldTime, String newTime) {
		// Reads year, month and day at fixed positions, so both strings must start with
		// "yyyy-MM-dd". It returns true if the new year is greater, otherwise if the new month is
		// greater, otherwise if the new day is greater.
		boolean flag = false;
		int oldyear = Integer.parseInt(oldTime.substring(0, 4));
		int oldmonth = Integer.parseInt(oldTime.substring(5, 7));
		int oldday = Integer.parseInt(oldTime.substring(8, 10));

		int newyear = Integer.parseInt(newTime.substring(0, 4));
		int newmonth = Integer.parseInt(newTime.substring(5, 7));
		int newday = Integer.parseInt(newTime.substring(8, 10));

		if (newyear > oldyear)
			flag = true;
		else if (newmonth > oldmonth)
			flag = true;
		else if (newday > oldday)
			flag = true;

		return flag;
	}

	/**
	 * 请求签到
	 */
	public void requestSignIn() {
		// The reply goes to SignInResponseCallback bound to this activity.
		RequestManager.getInstance().openUrl("signinresult", com.ralsadex.media.app.parser.ParamBuilder.buildSignInParams(),
				new SignInResponseCallback(
						MainActivity.this));
	}
	
}
