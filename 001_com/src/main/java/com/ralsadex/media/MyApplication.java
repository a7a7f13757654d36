/*
 * Application subclass that, when the process starts, records the main thread, sets up storage,
 * the image loader, SDK flags, sharing and the plugin framework, and then holds app-wide state
 * that any class can reach through the static getInstance(). Screens register PayResultCallback
 * listeners in mainInterfaces, and the class tells them about events with integer request codes: 3
 * with "EXITAPP" from exitApp, 8 from logout, and 1 with "DISCOVERY" from goToAnchor. Activities
 * are tracked in two lists so that they can be closed together. Recent MediaItems are buffered in
 * memory and written to HistoryDao when the app exits. getInstance() returns null until onCreate
 * has run.
 */
package com.ralsadex.media;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.ShareSDK;

import com.lecloud.sdk.config.LeCloudPlayerConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.sdk.config.SdkFlags;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.db.HistoryDao;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.util.AppManager;
import com.ralsadex.media.app.util.PrefUtil;
import com.ralsadex.media.app.util.SessionUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apkplug.app.FrameworkFactory;
import org.apkplug.app.FrameworkInstance;

public class MyApplication extends Application {
    /**
     * Set in onCreate and static, so any class can reach the application without a Context.
     */
    private static MyApplication instance = null;
    /**
     * Set by the framework start in onCreate. If the start throws, the process is killed, so later
     * code can count on this being set.
     */
    private FrameworkInstance framework=null;
    private static Handler mainHandler = null;

    private static Thread mainThread = null;

    /**
     * Kernel thread id of the main thread, captured in onCreate.
     */
    private static int tid;

    /**
     * Written only by logout in this class, which sets it to false and saves it as the login flag.
     */
    public boolean debugMode = false;

    /**
     * get FrameworkInstance
     */
    public FrameworkInstance getFramework() {
        return framework;
    }

    /**
     * 保存各个处理任务信息的界面
     */
    private Looper mainLooper = null;
    /**
     * Listeners reached by notifyMainInterfaces, goToAnchor and hasMainActivity. This is a plain
     * list, so a callback added twice is notified twice, and remove drops only its first copy.
     */
    private List<PayResultCallback> mainInterfaces = new ArrayList<PayResultCallback>(5);
    // 接口回调相关方法
    public boolean addMainInterface(PayResultCallback mainInterface) {
        System.out.println("addMainInterface");
        return mainInterfaces.add(mainInterface);
    }

    public boolean removeMainInterface(PayResultCallback mainInterface) {
        return mainInterfaces.remove(mainInterface);
    }

    public void notifyMainInterfaces(int requestCode, String resultCode, String data, Intent intent) {
        // Iterates the live list, so callbacks must not add or remove listeners from inside
        // onResult while a notification is running.
        for (PayResultCallback callback : mainInterfaces) {
            callback.onResult(requestCode, resultCode, data);
            // The Intent variant is sent in addition to onResult, and only when an intent is
            // given. exitApp and logout pass null, so their listeners get onResult only.
            if (intent != null) {
                callback.onResultWithIntent(requestCode, resultCode, data, intent);
            }
        }
    }

    public void clearMainInterfaces() {
        this.mainInterfaces.clear();
    }

    // activities状态相关
    private List<Activity> activities = new ArrayList<Activity>();
    /**
     * Kept apart from activities: finishActivities and exitApp close only the first list, and
     * finishBaseActivities closes only this one.
     */
    private List<BaseActivity> baseActivities = new ArrayList<BaseActivity>();
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance() already works in the setup steps below;
        // initImageLoader, for example, builds its configuration from instance.
        instance = MyApplication.this;
        // Created on the main thread, so anything posted to it runs on the main looper.
        mainHandler = new Handler();
        mainThread = Thread.currentThread();
        tid = android.os.Process.myTid();
        mainLooper = getMainLooper();
        StorageUtil.init(this);
        // StorageUtil is initialised first, and initImageLoader then takes its disk cache
        // directory from StorageUtil.
        this.initImageLoader();
        initSdkFlags();
        //初始化分享
        cn.sharesdk.framework.ShareSDK.initSDK(instance);
        //用来管理activity
        AppManager.getInstance().init(MyApplication.this);
        mainInterfaces.clear();

        try {
            //启动插件服务
            framework = FrameworkFactory.getInstance().start(null,this);
        }catch(Exception e) {
            System.err.println("Could not create : "+e);
            e.printStackTrace();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // Created here, so calls to addRecentItem made before onCreate are ignored by its null
        // check.
        recentItems = new ArrayList<MediaItem>();
        SharedPreferences sharedpreferences=this.getSharedPreferences("host",0);
        // The stored value is only printed; the player host type passed below is the constant 1.
        int host_type = sharedpreferences.getInt("host", 1);
        System.out.println("host==" + host_type);
        try{
            LeCloudPlayerConfig.setHostType(1);
            // If the player setup throws, the error is printed and swallowed, and start-up
            // continues.
            LeCloudPlayerConfig.init(getApplicationContext());
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private List<MediaItem> recentItems;
    public void addRecentItem(MediaItem recentItem){
        if (recentItems != null ) recentItems.add(recentItem);
    }
    public List<MediaItem> getRecentItems(){
        return recentItems;
    }

    private void initSdkFlags() {
        // All three SDK switches are turned off.
        SdkFlags.setLogEnabled(false);
        SdkFlags.setUploadEnabled(false);
        SdkFlags.setDebugEnabled(false);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public void exitApp() {
        // The order matters: pending requests are cancelled first, then the buffered recent items
        // are saved, then the tracked activities are finished, sharing is stopped, and the
        // listeners get code 3.
        RequestManager.getInstance().cancelAll();
        if(recentItems != null && recentItems.size() > 0){
            for (int i = 0; i < recentItems.size(); i++) {
                // Each entry, duplicates included, is passed to addVideo in list order before the
                // buffer is cleared.
                HistoryDao.getInstance().addVideo(recentItems.get(i));
            }

            recentItems.clear();
        }
        // Only the activities list is finished here; baseActivities are left to
        // finishBaseActivities.
        for (Activity activity : activities) {
            activity.finish();
        }
        ShareSDK.stopSDK(instance);
        getInstance().notifyMainInterfaces(3, "EXITAPP", null, null);
    }

    public void addBaseActivity(BaseActivity activity) {
        baseActivities.add(activity);
    }

    public void removeBaseActivity(BaseActivity activity) {
        baseActivities.remove(activity);
    }

    public void finishBaseActivities() {
        for (BaseActivity activity : baseActivities) {
            activity.finish();
        }
    }

    /**
     * 退出登录：回到匿名用户，清除保存的帐号，并通知各界面
     */
    public void logout() {
        // The login flag is saved as false and the token as a single space. The device id is then
        // reloaded from preferences, with a single space as the default, and copied into
        // SessionHolder before the session is cleared and the listeners get code 8.
        debugMode = false;
        PrefUtil.saveBoolean(this, "is_complete_user_login_flag", debugMode);
        PrefUtil.saveString(this, "is_complete_user_login_token", " ");
        ApiConstants.appVersion = " ";
        ApiConstants.deviceId = PrefUtil.getString(this, "is_complete_user_id", " ");
        SessionHolder.userId = ApiConstants.deviceId;
        SessionHolder.setUserId(SessionHolder.userId);
        SessionUtil.clearSession(this);
        notifyMainInterfaces(8, null, null, null);
    }

    public void goToAnchor(String anchor) {
        System.out.println("GoAnchor");
        // Only listeners that are MainActivity instances receive onResult(1, "DISCOVERY", anchor).
        // Every matching instance is called, not just the first.
        for (PayResultCallback callback : mainInterfaces) {
            if (callback instanceof MainActivity) {
                System.out.println("MainActivity");
                callback.onResult(1, "DISCOVERY", anchor);
            }
        }
    }

    public boolean hasMainActivity() {
        boolean hasInstance = false;
        // Stops at the first MainActivity listener it finds; returns false when no listener is
        // registered.
        for (PayResultCallback callback : mainInterfaces) {
            if (callback instanceof MainActivity) {
                hasInstance =true;
                break;
            }
        }
        return hasInstance;
    }

    private void initImageLoader() {
        File cacheDir = StorageUtil.getDirectory("image_loader/.Picture");// 获取到缓存的目录地址
        // 创建配置ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(instance)
                .threadPoolSize(5)// 线程池内加载的数量
                .threadPriority(3)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
                .memoryCacheSizePercentage(13)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                .imageDownloader(new BaseImageDownloader(instance)).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
        // Must run before any ImageLoader display call, because Universal Image Loader refuses to
        // work without a configuration.
        ImageLoader.getInstance().init(config);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    private String anchor;
    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }
    public String getAnchor() {
        return this.anchor;
    }
    private List<MediaItem> mainItems;
    public void setMainItems(List<MediaItem> mainItems) {
        this.mainItems = mainItems;
    }
    public List<MediaItem> getMainItems() {
        return this.mainItems;
    }
    private int hostType;
    public void setHostType(int hostType) {
        this.hostType = hostType;
    }
    public int getHostType() {
        return this.hostType;
    }

    private Map<String, String> serverUrls;

    /**
     * 保存下载注册的服务器URL
     *
     * @param onlyMemory  true:将urls保存在内存中 false：将urls保存在内存中，并将其中的部分值写入文件。
     */
    public void saveServerUrls(Map<String, String> urls, boolean onlyMemory) {
        // Both branches store the caller's map reference itself rather than a copy, so later
        // changes to that map show through getServerUrls.
        if (onlyMemory) {
            this.serverUrls = urls;
        } else {
            this.serverUrls = urls;
            SharedPreferences settings = this.getSharedPreferences("serverdownurl", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Only the SERVER_SIGNIN and SERVER_COMMENT entries are persisted; every other entry
            // stays in memory. A null map writes nothing to preferences but is still stored in
            // memory.
            if (urls != null) {
                if (urls.containsKey("SERVER_SIGNIN")) {
                    editor.putString("SERVER_SIGNIN", urls.get("SERVER_SIGNIN"));
                }
                if (urls.containsKey("SERVER_COMMENT")) {
                    editor.putString("SERVER_COMMENT", urls.get("SERVER_COMMENT"));
                }
            }
            // commit writes synchronously, so this call blocks until the preferences reach disk.
            editor.commit();
        }
    }

    /**
     * 获取下载注册的服务器URL
     */
    public Map<String, String> getServerUrls() {
        return this.serverUrls;
    }

    private DisplayImageOptions defaultOptions;

    public DisplayImageOptions getDefaultOptions() {
        // Built on the first call and reused after that. RGB_565 uses two bytes per pixel and has
        // no alpha channel, and the same default drawable covers the empty, failed and loading
        // states.
        if (defaultOptions == null) {
            defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.anchor_default)
                    .showImageOnFail(R.drawable.anchor_default)
                    .showImageOnLoading(R.drawable.anchor_default)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return defaultOptions;
    }

    private DisplayImageOptions placeholderOptions;
    public DisplayImageOptions getPlaceholderOptions() {
        // Same settings as getDefaultOptions, except that the placeholder background is shown for
        // the empty, failed and loading states.
        if (placeholderOptions == null) {
            placeholderOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.bg_placeholder)
                    .showImageOnFail(R.drawable.bg_placeholder)
                    .showImageOnLoading(R.drawable.bg_placeholder)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return placeholderOptions;
    }
}
