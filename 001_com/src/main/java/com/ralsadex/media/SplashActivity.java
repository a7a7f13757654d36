/*
 * Start-up screen that restores the stored session, picks a login type and sends a login request,
 * then starts a runnable on a new thread that carries the launch forward. loginType 1 becomes
 * "USERPWD", 0 becomes "ANONYMOUS" and 2 uses the stored third-party type string.
 * loginWithStoredAccount builds the matching "userlogin" parameters and hands the reply to
 * SplashLicenseCallback. The helpers that are not private do the later steps: fetchUserInfo sends
 * "userinfo", saveUserData writes login flags to preferences, checkApkFiles reconciles plugin
 * package files with the OSGi framework, and launchActivity opens the next screen, carrying any
 * "content" bundle with it.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.FileMd5Utils;
import com.ralsadex.media.app.util.PrefUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.SessionUtil;
import com.ralsadex.media.app.util.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apkplug.app.FrameworkInstance;

public class SplashActivity extends BaseActivity {
    
    String userType = null;
    Boolean needsUpgrade = false;
    int startCount = 0;
    Boolean isOpenLoop = true;
    FrameworkInstance framework = null;
      
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        setPageName("启动页面");
        com.b.a.b_2.c(this);
        // Must run before the next line, which reads SessionHolder.packageName.
        SessionHolder.initialize(this);
        com.b.a.a_2.a(SessionHolder.packageName);
        framework = ((MyApplication) getApplication()).getFramework();
        // The saved session is loaded before apiClient.loginType is read below.
        SessionUtil.loadSession(this);
        
        // 初始化登录方式
        if (ApiConstants.apiClient.loginType == 1) {
            userType = "USERPWD";
        } else if (ApiConstants.apiClient.loginType == 0) {
            userType = "ANONYMOUS";
        } else if (ApiConstants.apiClient.loginType == 2) {
            //第三方登陆
            userType =ApiConstants.apiClient.thirdPartyType;
        }
        System.out.println("beg----------------------------------------");
        AppVersionChecker vc = new AppVersionChecker();
        needsUpgrade = vc.isVersionChanged(this);
        ApiConstants.netInfo = null;
        isOpenLoop = PrefUtil.getBoolean(SplashActivity.this, "is_open_loop", true);
        // Clears the complete-login flag at every start; saveUserData writes it again later.
        PrefUtil.saveBoolean(SplashActivity.this, "is_complete_user_login_flag", false);
        loginWithStoredAccount();
        
        // The login request is already sent before this thread starts, so the request and the
        // runnable proceed at the same time.
        Thread thread=new Thread(new SplashRunnable(SplashActivity.this));
        thread.start();
        
        ApiConstants.isVip = false;
    }
    
    
    /**
     * Scans every bundle in the system context and returns true on the first one whose name and
     * version both equal the arguments. It returns false otherwise, including when there are no
     * bundles.
     */
    public boolean isBundleInstalled(String name,String version) {
      	org.osgi.framework.Bundle[] bundles = framework.getSystemBundleContext().getBundles();
      	for(int i=0;i<bundles.length;i++)
      	{
      		org.osgi.framework.Bundle bundle=bundles[i];
      		if(bundle.getName().equals(name)&&bundle.getVersion().equals(version))
      			return true;
      	}
     	return false;
      }
    /**
     * A first file whose byte length is not exactly 5380182 is deleted. If its bundle is not
     * installed and the file is missing, the file is rewritten from the asset; if the bundle is
     * installed, the file is removed. The second file only gets the length check.
     */
    final void checkApkFiles() {
    	final String apkKKShow = "KKShow_2.0.0.apk";
    	final String apkNeteaseBoBo = "NeteaseBoBo_3.0.0.apk";
    	   String f1ksFilePath = StorageUtil.getFilePath(apkKKShow);
           File f1ksFile = new File(f1ksFilePath);
           if(f1ksFile.exists()&&f1ksFile.length()!=5380182){
            	System.out.println("f1.length()=="+f1ksFile.length());
            	f1ksFile.delete();
            }
           boolean f1loaded = isBundleInstalled("KKShow", "2.0.0");
    		if (!f1loaded){
    			if(!f1ksFile.exists()){
		            // If opening the asset fails, is stays null and is still passed to
		            // writeStreamToFile.
		            InputStream is = null;
		            try {
		                is = SplashActivity.this.getAssets().open("meshow_2.0.0.apk");
		            } catch (IOException e1) {
		                e1.printStackTrace();
		            }
	                try {
						StorageUtil.writeStreamToFile(is, f1ksFile);
					} catch (IOException e) {
						e.printStackTrace();
					}
    			}
    		}else{
    			if(f1ksFile.exists())
    				f1ksFile.delete();
    		}
            
           String f2ksFilePath = StorageUtil.getFilePath(apkNeteaseBoBo);
           File f2ksFile = new File(f2ksFilePath);
           if(f2ksFile.exists()&&f2ksFile.length()!=7104983){
        	 System.out.println("f1.length()=="+f2ksFile.length());
         	f2ksFile.delete();
         }
    }
    /**
	 * 启动下一个页面，并传递 content 参数
	 */
    final void launchActivity(Class<?> clazz) {
        // "content" is copied only when the starting intent has extras and contains that key.
        Intent intent = new Intent(this, clazz);
        Intent startIntent = getIntent();
        if (startIntent != null) {
            Bundle bundle = startIntent.getExtras();
            if (bundle != null && startIntent.hasExtra("content")) {
                intent.putExtra("content", startIntent.getBundleExtra("content"));
            }
        }
        startActivity(intent);
    }
    
    /**
     * 根据用户登录方式发起登录请求
     */
    private void loginWithStoredAccount() {
        SplashLicenseCallback superjsonreq = new SplashLicenseCallback(this);
        // The password is sent as "MD5:" plus its hash; " " fills the unused parameters.
        if (userType.equals("USERPWD")) {
            RequestManager.getInstance().openUrl("userlogin",
                    ParamBuilder.buildLoginParams(userType, ApiConstants.apiClient.userName,
                            "MD5:" + FileMd5Utils.md5(ApiConstants.apiClient.password), " "), superjsonreq);
            
        } else if (userType.equals("ANONYMOUS")) {
            RequestManager.getInstance().openUrl("userlogin", ParamBuilder.buildLoginParams(userType, " ", " ", " "), superjsonreq);
        } else if(ApiConstants.apiClient.loginType == 2){
        	// Each present field is Base64-encoded with DEFAULT flags, which appends a newline. A
        	// null field becomes the text "null", so a missing nickname gives "null@<id>@<url>".
        	String nameto64 = null,IDto64 = null,HeadImgUrlto64 = null;
        	if(ApiConstants.apiClient.nickName!=null)
        	nameto64 = new String(Base64.encode(ApiConstants.apiClient.nickName.getBytes(), Base64.DEFAULT));
        	if(ApiConstants.apiClient.openId!=null)
        		IDto64 = new String(Base64.encode(ApiConstants.apiClient.openId.getBytes(), Base64.DEFAULT));
        	if(ApiConstants.apiClient.headImgUrl!=null)
        		HeadImgUrlto64 =  new String(Base64.encode(ApiConstants.apiClient.headImgUrl.getBytes(), Base64.DEFAULT));
        	String weixinThree = nameto64+"@"+IDto64+"@"+HeadImgUrlto64;
        	 RequestManager.getInstance().openUrl("userlogin", ParamBuilder.buildLoginParams(userType, " ", " ", weixinThree), superjsonreq);
        }
    }
    
    /**
     * 保存用户信息
     * */
    final void saveUserData() {
        // The login flag is set to the debug-mode value, the token field stores
        // ApiConstants.appVersion, and the current user id is saved.
        PrefUtil.saveBoolean(this, "is_complete_user_login_flag", MyApplication.getInstance().debugMode);
        PrefUtil.saveString(this, "is_complete_user_login_token", ApiConstants.appVersion);
        PrefUtil.saveString(this, "is_complete_user_id_login", SessionHolder.userId);
    }
    
    /**
     * 获取用户信息
     */
    public void fetchUserInfo() {
        SplashConfigCallback superjsonreq = new SplashConfigCallback(this);
        // The "userinfo" reply goes to SplashConfigCallback, which receives this activity.
        RequestManager.getInstance().openUrl("userinfo", ParamBuilder.buildRequestParams("11","userinfo"), superjsonreq);
    }

    /**
	 * 启动加载线程
	 */
    final void runBackgroundLoad() {
        (new SplashNextPageThread(this)).start();
    }
    
    @Override
    protected void onDestroy() {
        // Logs the instance so that separate launches can be told apart.
        Log.d("xxx", "onDestroy===" + this);
        super.onDestroy();
    }
    
    @Override
    public void finish() {
        Log.d("xxx", "finish===" + this);
        super.finish();
    }
}
