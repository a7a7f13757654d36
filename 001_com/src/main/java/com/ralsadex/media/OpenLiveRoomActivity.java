/*
 * Screen without a title bar that opens a live room hosted in a plugin. It requests room details
 * for the RESID extra, and the loaded PluginInfo enters through onResp. openRoom looks for an
 * installed bundle whose name matches the plugin name. If the version differs or no bundle
 * matches, it installs the plugin, either from a verified local APK or after a download through
 * PlugInsDownloadActivity, whose outcome returns in onActivityResult. If a bundle matches, it
 * starts the bundle when needed, launches the bundle's first declared activity with the plugin
 * parameters as typed extras, and finishes itself. roomInfo is read by the download and local
 * lookup steps, so it must be set before installPlugin runs.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.entity.PluginInfo;
import com.ralsadex.media.app.entity.PluginParam;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.FileMd5Utils;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.StorageUtil;
import com.ralsadex.media.app.util.StringUtil;

import java.io.File;
import java.io.IOException;

import org.apkplug.app.FrameworkInstance;

public class OpenLiveRoomActivity extends BaseActivity{

	/**
	 * Plugin metadata read by findLocalPackage and downloadPlugin. Its apkPath is written back
	 * once a file is found or chosen.
	 */
	PluginInfo roomInfo;
	private static final String TAG = OpenLiveRoomActivity.class.getSimpleName();
	FrameworkInstance framework = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.err.println("OpenLiveRoomActivity  onCreate");
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_openliveroom);
		// Framework instance started in MyApplication.onCreate.
		framework = MyApplication.getInstance().getFramework();
		String item_id = getIntent().getStringExtra("RESID");
		loadRoomDetail(item_id);
	}

	private void loadRoomDetail(String item_id){
		RequestManager.getInstance().openUrl("livedetail",
                ParamBuilder.buildLiveDetailParams(item_id),new LiveRoomLoadCallback(this));
	}
	/**
	 * Entry point for the loaded room details; openRoom treats a null value as a network failure.
	 */
	public void onResp(PluginInfo plinfo){
		this.openRoom(plinfo);
	}

	private void openRoom(PluginInfo plinfo){
		if(plinfo!=null){

					org.osgi.framework.Bundle bundle_KK = null;
					org.osgi.framework.Bundle bundles[] = framework.getSystemBundleContext().getBundles();
					// Scans every installed bundle; if several share the plugin name, the last one
					// found is used.
					for (int i = 0; i < bundles.length; i++) {
						org.osgi.framework.Bundle bundle1 = bundles[i];
						if(bundle1.getName().equals(plinfo.pluginName)){
							bundle_KK = bundle1;
						}
						System.out.println("bundle1.getName()=="+bundle1.getName());
					}
					// Any version that does not equal versionName leads to a reinstall instead of
					// a launch.
					if(bundle_KK != null && bundle_KK.getVersion()!=null && !bundle_KK.getVersion().equals(plinfo.versionName)){

						System.out.println("bundle_KK.getVersion()=="+bundle_KK.getVersion());
						System.out.println("升级插件，开始安装");
						installPlugin();
					} else if(bundle_KK !=null ){
						// The bundle is started only when it is not ACTIVE. If the start throws,
						// the method returns without finishing the screen.
						if(bundle_KK.getState()!=org.osgi.framework.Bundle.ACTIVE){
							System.out.println("插件未启动");
							try{
								System.out.println("插件启动");
								bundle_KK.start();
								System.out.println("插件完成");
							}catch(Exception e){
								e.printStackTrace();
								System.out.println("插件已经启动，不能重复启动");
								return;
							}
						}
						System.out.println("bundle_KK.getState()=="+bundle_KK.getState());

						// A launch needs a declared bundle activity and at least one parameter;
						// otherwise a toast is shown and the screen closes.
						if(bundle_KK.getBundleActivity() != null){

							if(plinfo.params==null || plinfo.params.size()==0){
								Toast.makeText(OpenLiveRoomActivity.this, "打开房间失败，无参数", Toast.LENGTH_SHORT).show();
								finish();
								return;
							}

							// The type "bundle" packs the parameters into one Bundle; a null or
							// any other type puts them straight on the intent as extras.
							if(plinfo.type!=null && plinfo.type.equals("bundle")){
								launchWithBundle(bundle_KK,plinfo);
							} else {
								launchWithIntentExtras(bundle_KK,plinfo);
							}

							// This screen only dispatches to the plugin, so it closes right after
							// handing off.
							finish();
						} else {
							Toast.makeText(OpenLiveRoomActivity.this, "该插件没有配置BundleActivity", Toast.LENGTH_SHORT).show();
							finish();
						}

					} else {
						System.out.println("未安装插件，开始安装");
						installPlugin();
					}
		}else {
			Toast.makeText(getApplicationContext(), "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void launchWithBundle(org.osgi.framework.Bundle bundle,PluginInfo pluginInfo){
		Intent bundleIntent = new Intent();
		// getBundleActivity can list several class names separated by commas; only the first one
		// is launched.
		bundleIntent.setClassName(getApplicationContext(),bundle.getBundleActivity().split(",")[0]);
		Bundle bundleExtras = new Bundle();
		for(int i=0;i< pluginInfo.params.size();i++) {
			PluginParam pluginParam = pluginInfo.params.get(i);
			// An entry with an empty key or value type ends the method, and no activity is
			// started. Unknown type names are skipped. For example, type "Int" with value "42"
			// gives putInt(key, 42), while a non-numeric value makes Integer.valueOf throw.
			if (!StringUtil.isEmpty(pluginParam.valueType) && !StringUtil.isEmpty(pluginParam.key) && !StringUtil.isEmpty(pluginParam.valueType)) {
				if (pluginParam.valueType.equals("String")) {
					bundleExtras.putString(pluginParam.key, pluginParam.value);
				} else if (pluginParam.valueType.equals("Int")) {
					bundleExtras.putInt(pluginParam.key, Integer.valueOf(pluginParam.value));
				} else if (pluginParam.valueType.equals("Boolean")) {
					bundleExtras.putBoolean(pluginParam.key, Boolean.valueOf(pluginParam.value));
				}
			} else return;
		}
		// The flag makes the plugin activity open in a new task.
		bundleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		bundleIntent.putExtras(bundleExtras);
		startActivity(bundleIntent);
	}

	private void launchWithIntentExtras(org.osgi.framework.Bundle bundle,PluginInfo pluginInfo){
		Intent bundleIntent = new Intent();
		bundleIntent.setClassName(getApplicationContext(),bundle.getBundleActivity().split(",")[0]);
		for(int i=0;i< pluginInfo.params.size();i++){
			PluginParam pluginParam= pluginInfo.params.get(i);
			// Same rule as launchWithBundle: one entry with an empty key or type cancels the whole
			// launch, including entries already added.
			if(StringUtil.isEmpty(pluginParam.valueType)||StringUtil.isEmpty(pluginParam.key)||StringUtil.isEmpty(pluginParam.valueType)){
				return;
			}

			if(pluginParam.valueType.equals("String")){
				bundleIntent.putExtra(pluginParam.key, pluginParam.value);
				System.out.println(pluginParam.key+"=="+ pluginParam.value);
			} else if(pluginParam.valueType.equals("Int")){
				bundleIntent.putExtra(pluginParam.key, Integer.valueOf(pluginParam.value));
				System.out.println(pluginParam.key+"=="+pluginParam.value);
			} else if(pluginParam.valueType.equals("Boolean")){
				bundleIntent.putExtra(pluginParam.key, Boolean.valueOf(pluginParam.value));
				System.out.println(pluginParam.key+"=="+pluginParam.value);
			}
		}
		bundleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(bundleIntent);
	}

	private void installPlugin(){
		// A verified local APK is installed right away. Otherwise a download starts, unless
		// ApiConstants.isDownloading shows one already running, in which case the user is asked to
		// wait and the screen closes.
		if(findLocalPackage(StorageUtil.getPluginDir())){
			System.out.println("去安装。。。。。。。。。。。。。。。。");
			startInstallThread();
		} else {
			System.out.println("去下载。。。。。。。。。。。。。。。。");
			if (!ApiConstants.isDownloading) {
				downloadPlugin();
			} else {
				Toast.makeText(OpenLiveRoomActivity.this, "当前正在为您插入，请耐心等候…", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	private void downloadPlugin(){
		Intent intent = new Intent();
		intent.putExtra("DOWNLOADURL",roomInfo.downloadUrl);
		intent.putExtra("FILESIZE",roomInfo.apkSize);
		String filePath = StorageUtil.getPluginDir()+"/";
		// The file name is the plugin name, an underscore, the version and ".apk"; for example,
		// name live and version 2.1 give live_2.1.apk in the plugin directory.
		String filename = roomInfo.pluginName+"_"+roomInfo.versionName+".apk";
		String filePathName = filePath+filename;
		// Refuses a file name that resolves outside the plugin directory, such as one whose
		// version contains "../" segments, and closes the screen.
		if(!isInsideDir(StorageUtil.getPluginDir(), filePathName)){
			Toast.makeText(OpenLiveRoomActivity.this, "插件下载失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		System.out.println("filePathName==="+filePathName);
		roomInfo.apkPath=filePathName;
		intent.putExtra("FILENAME",filePathName);
		intent.setClass(this, PlugInsDownloadActivity.class);
		// Uses request code 1; the download outcome is read back in onActivityResult.
		startActivityForResult(intent, 1);
	}

	/**
	 * Compares canonical paths, so "." and ".." segments and symbolic links are resolved first.
	 * The trailing separator keeps a sibling such as plugins2 from matching plugins. Any I/O error
	 * counts as outside.
	 */
	private static boolean isInsideDir(String dir, String path){
		try {
			String base = new File(dir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Returns true only for an .apk whose name contains the plugin name and whose MD5 equals
	 * apkMd5, and stores that file's path in roomInfo.apkPath. Other APKs with the plugin name in
	 * them are deleted as they are met, and returns false when the directory is missing.
	 */
	public boolean findLocalPackage(String filePath){
		File sdcardDir = new File(filePath);
		File[] fileList = sdcardDir.listFiles();
		// the directory may not exist yet
		if(fileList == null){
			return false;
		}
		for(int i = 0; i < fileList.length; i++){
			if(!fileList[i].isDirectory()){
				String filename = fileList[i].getName();
				if(filename.indexOf(roomInfo.pluginName) > -1 && filename.trim().toLowerCase().endsWith(".apk")){
					String md5Value = "";
					try {
						md5Value = FileMd5Utils.getMd5(fileList[i]);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					if(md5Value.equals(roomInfo.apkMd5)){
						roomInfo.apkPath=fileList[i].getAbsolutePath();
						return true;
					}
					fileList[i].delete();
				}else if(filename.indexOf(roomInfo.pluginName) > -1 && filename.trim().toLowerCase().endsWith(".temp")){
					int pluginNameLength = roomInfo.pluginName.length();
					// Skips the plugin name and the single separator after it, and drops the
					// five-character ".temp" suffix; for example, live_1.0.temp with the name live
					// gives 1.0. The file is deleted when this differs from versionName.
					String versionCode = filename.substring(pluginNameLength+1,filename.length()-5);
					if(versionCode !=null && !versionCode.equals(roomInfo.versionName)){
						fileList[i].delete();
					}
				}
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 is handled. The STATE extra decides what happens: OK installs, ERROR
		// or cancel closes the screen, and any other value leaves it open.
		if(resultCode == 1){
			String state = data.getStringExtra("STATE");
			if(state !=null && state.equals("OK")){
				startInstallThread();
			} else if(state != null && state.equals("ERROR")){
				finish();
			}else if(state != null && state.equals("cancel")){
				finish();
			}
		}
	}

    private void startInstallThread(){
	     // The install runs on a new background thread, one per call, with this activity passed to
	     // the task.
	     new Thread(new PluginInstallTask(this)).start();
    }
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		System.out.println("onDestroy------");
		super.onDestroy();
	}

}
