/*
 * Installs or opens plug-ins through the FrameworkInstance held by MyApplication. onCreate takes
 * one of two paths: with FROM equal to "TCPAY" it starts PlugInAssetInstallRunnable on a new
 * thread; otherwise it reads a PluginInfo from the Intent and starts PlusInstallRunnable on a new
 * thread. installOrStart looks in the plug-in directory for an apk whose name and MD5 match, hands
 * installation to PlugInBundleInstallRunnable, and finishes. openPlugin and openTcPay find a
 * bundle by name among the framework's bundles, start it if it is not ACTIVE, and launch the first
 * activity listed in its BundleActivity.
 */
package com.ralsadex.media;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import com.ralsadex.media.app.entity.PluginInfo;
import com.ralsadex.media.app.entity.PluginParam;
import com.ralsadex.media.app.util.FileMd5Utils;
import com.ralsadex.media.app.util.StorageUtil;
import com.ralsadex.media.app.util.StringUtil;
import org.apkplug.app.FrameworkInstance;
import org.osgi.framework.Bundle;

/**
 * 安装插件
 * 1、检查目录中是否存在插件
 * 2、插件是否已经安装
 * 3、若存在插件，安装插件
 *
 */
public class PlusInstallActivity extends BaseActivity {

	Context context;
	private Bundle pluginBundle=null;
	private View loadingView;
	FrameworkInstance framework=null;
	PluginInfo pluginInfo;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("PlusInstallActivity onCreate");
		setContentView(R.layout.activity_plusinstall);
		context=this;
		// openPlugin and openTcPay both read the system bundle context of this framework.
		framework=((MyApplication) this.getApplication()).getFramework();
		loadingView=findViewById(R.id.loadingView);
		String roomId =this.getIntent().getStringExtra(
				"ROOMID");//房间id
		String from=this.getIntent().getStringExtra(
				"FROM");
		System.out.println("PlusInstallActivity  roomid=="+roomId);
		System.out.println("PlusInstallActivity  from=="+from);
		// Testing from for null first keeps an absent FROM on the plug-in path. On the "TCPAY"
		// path pluginInfo stays null, so findPluginApk and openPlugin must not run for that
		// instance.
		if(from!=null&&from.equals("TCPAY"))
		{
			launchTcPay(roomId);
		}
		else{
			pluginInfo = (PluginInfo) this.getIntent().getSerializableExtra(
					"PLUGININFO");
			//安装或启动
			new Thread(new PlusInstallRunnable(this)).start();
		}
	}

	/** 安装或启动插件 */
	final void installOrStart() {
		//1、检查目录中是否存在插件
		boolean flag = findPluginApk(StorageUtil.getPluginDir());
		//2、存在则安装
		if (flag) {
			System.out.println("去安装。。。。。。。。。。。。。。。。");
			//安装
			installPlugin();
		} else {
			// When no matching apk is found nothing is installed here, but the activity still
			// finishes below.
			System.out.println("去下载。。。。。。。。。。。。。。。。");
		}
		//关闭界面
		finish();
	}

	/**
	 * 在目录中查找md5一致的插件apk
	 * */
	public boolean findPluginApk(String strpath) {
		// Only regular files are checked; a name qualifies when it contains pluginInfo.pluginName
		// anywhere and, after trimming, ends in ".apk" ignoring case, e.g. "v2_Chat.APK" for the
		// name "Chat".
		boolean isExist = false;
		File fileone = new File(strpath);
		File[] filefore = fileone.listFiles(); // 获取所有文件保存到filefore
		// listFiles returns null when the path is not a readable directory, so a missing plug-in
		// directory reports false.
		if (filefore == null) {
			return isExist;
		}
		for (int i = 0; i < filefore.length; i++) {
			if (!filefore[i].isDirectory()) { // 判断是否文件夹
				String plugInApkName = filefore[i].getName();
				if (plugInApkName.indexOf(pluginInfo.pluginName) > -1
						&& plugInApkName.trim().toLowerCase().endsWith(".apk")) {
					String md5 = "";
					// If hashing throws, the trace is printed and md5 keeps its initial value, so
					// the comparison below still runs.
					try {
						md5 = FileMd5Utils.getMd5(filefore[i]);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// apkPath is set for every name match, so after an unsuccessful search it
					// holds the last candidate's path; on an MD5 match it is set again and the
					// loop stops.
					pluginInfo.apkPath = filefore[i]
							.getAbsolutePath();
					// 判断md5是否一样
					if (md5.equals(pluginInfo.apkMd5)) {
						pluginInfo.apkPath = filefore[i]
								.getAbsolutePath();
						isExist = true;
						break;
					}
				}
			}
		}
		return isExist;
	}
	/** 安装插件 */
	private void installPlugin() {
		new Thread(new PlugInBundleInstallRunnable(this)).start();
	}
	@Override
	protected void onDestroy() {
		System.out.println("PlusInstallActivity onDestroy");
		super.onDestroy();
	}
	private void launchTcPay(String roomid)
	{
		new Thread(new PlugInAssetInstallRunnable(this)).start();
	}
	/** 启动 tcpay*/
	final void openTcPay() {
		String type =this.getIntent().getStringExtra("TYPE");
		android.os.Bundle bd = this.getIntent().getExtras();
		//检查插件是否安装
		Bundle KKbundle_KK = null;
		// Find the plugin bundle
		Bundle[] bundlelist = framework.getSystemBundleContext()
				.getBundles();
		// The loop does not stop at a match, so if several bundles are named "TCPay" the last one
		// is used; every bundle name is printed.
		for (int i = 0; i < bundlelist.length; i++) {
			Bundle bundle1 = bundlelist[i];
			if (bundle1.getName().equals("TCPay")) {
				KKbundle_KK = bundle1;
			}
			System.out.println("bundle1.getName()=="+bundle1.getName());
		}
		if (KKbundle_KK!= null) {//安装了

			if (KKbundle_KK.getState() != Bundle.ACTIVE)// 判断插件是否已经启动
			{
				System.out.println("插件未启动");
				// 启动插件
				try {
					System.out.println("插件启动");
					KKbundle_KK.start();
					System.out.println("插件完成");
				} catch (Exception e) {
					e.printStackTrace();
					finish();
				}
			}

				if (KKbundle_KK.getBundleActivity() != null) {
					Intent launchIntent = new Intent();
					// BundleActivity may list several class names separated by commas; only the
					// first is launched, carrying all incoming extras plus TYPE and URLTYPE 1.
					launchIntent.setClassName(this.getApplicationContext(),
							KKbundle_KK.getBundleActivity().split(",")[0]);
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					launchIntent.putExtras(bd);
					launchIntent.putExtra("TYPE", type);
					launchIntent.putExtra("URLTYPE", 1);

					this.startActivity(launchIntent);
				} else {//该插件没有配置BundleActivity
					Toast.makeText(this,
							"该插件没有配置BundleActivity", Toast.LENGTH_SHORT).show();
					finish();
				}
		} else {//未安装
			// This activity starts a new instance of itself with FROM set to "TCPAY" and the
			// original extras, which sends that instance's onCreate down the launchTcPay path.
			System.out.println("未安装插件，开始安装");
			Intent intent = new Intent();
			intent.putExtra("FROM", "TCPAY");
			intent.putExtras(bd);
			intent.putExtra("TYPE", type);
			intent.setClass(this.getApplicationContext(), PlusInstallActivity.class);
			this.startActivity(intent);
		}
	}

	/** 启动插件 */
	final void openPlugin() {
		Bundle KKbundle_KK = null;
		// Find the plugin bundle
		Bundle[] bundlelist = framework.getSystemBundleContext()
				.getBundles();
		// As in openTcPay, the last bundle whose name equals pluginInfo.pluginName is chosen.
		for (int i = 0; i < bundlelist.length; i++) {
			Bundle bundle1 = bundlelist[i];
			if (bundle1.getName().equals(pluginInfo.pluginName)) {
				KKbundle_KK = bundle1;
			}
			System.out.println("bundle1.getName()=="+bundle1.getName());
		}
		// With no matching bundle, or a bundle without BundleActivity, the activity finishes at
		// the end; a failed start returns at once instead.
		if (KKbundle_KK != null) {//判断能否启动

			if (KKbundle_KK.getState() != Bundle.ACTIVE)// 判断插件是否已经启动
			{
				System.out.println("插件未启动");
				// 启动插件
				try {
					System.out.println("插件启动");
					KKbundle_KK.start();
					System.out.println("插件完成");
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("插件已经启动，不能重复启动");
					return;
				}
			}

			System.out.println("bundle_KK.getState()=="+KKbundle_KK.getState());//start = 32
			if (KKbundle_KK.getBundleActivity() != null) {

				// 启动插件，传递参数
				if (pluginInfo.params == null) {
					Toast.makeText(this, "打开房间失败，无参数",
							Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
				// Type "bundle" packs parameters into an android.os.Bundle added with putExtras; a
				// null or any other type puts each parameter directly into the Intent.
				if(pluginInfo.type!=null&&pluginInfo.type.equals("bundle")){
					startActivityWithBundle(KKbundle_KK);
				}
				else{
					startActivityWithIntentExtras(KKbundle_KK);
				}
			} else {//该插件没有配置BundleActivity
				Toast.makeText(this,
						"该插件没有配置BundleActivity", Toast.LENGTH_SHORT).show();
			}
		}
		finish();
	}
	/** 使用bundle启动 */
	private void startActivityWithBundle(Bundle KKbundle_KK) {
		Intent launchIntent = new Intent();
		launchIntent.setClassName(this.getApplicationContext(),
				KKbundle_KK.getBundleActivity().split(",")[0]);
		android.os.Bundle bd = new android.os.Bundle();
		// Each PluginParam is converted by valueType: "String" as is, "Int" with Integer.valueOf,
		// "Boolean" with Boolean.valueOf (only "true", ignoring case, gives true); other types are
		// skipped. An empty valueType or key returns before startActivity, cancelling the launch,
		// and an Int value such as "12a" throws NumberFormatException.
		for (int i = 0; i < pluginInfo.params.size(); i++) {
			PluginParam param = pluginInfo.params.get(i);
			if (StringUtil.isEmpty(param.valueType)
					|| StringUtil.isEmpty(param.key)
					|| StringUtil.isEmpty(param.valueType)) {
				return;
			}
			if(param.valueType.equals("String")){
				bd.putString(param.key, param.value);
			}else if(param.valueType.equals("Int")){
				bd.putInt(param.key, Integer.valueOf(param.value) );
			}else if(param.valueType.equals("Boolean")){
				bd.putBoolean(param.key, Boolean.valueOf(param.value) );
			}

		}
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launchIntent.putExtras(bd);

		this.startActivity(launchIntent);
	}
	/** 使用intentextra启动 */
	private void startActivityWithIntentExtras(Bundle KKbundle_KK) {
		Intent launchIntent = new Intent();
		launchIntent.setClassName(this.getApplicationContext(),
				KKbundle_KK.getBundleActivity().split(",")[0]);
		// Same conversion and early-return rules as startActivityWithBundle, but values go
		// straight into the Intent extras.
		for (int i = 0; i < pluginInfo.params.size(); i++) {
			PluginParam param = pluginInfo.params.get(i);
			if (StringUtil.isEmpty(param.valueType)
					|| StringUtil.isEmpty(param.key)
					|| StringUtil.isEmpty(param.valueType)) {
				return;
			}
			if(param.valueType.equals("String")){
				launchIntent.putExtra(param.key, param.value);
			}else if(param.valueType.equals("Int")){
				launchIntent.putExtra(param.key, Integer.valueOf(param.value));
			}else if(param.valueType.equals("Boolean")){
				launchIntent.putExtra(param.key, Boolean.valueOf(param.value));
			}
		}
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(launchIntent);
	}
}
