/*
 * Receives the broadcast sent when a pushed notification is tapped, and also the boot-completed
 * broadcast. For a tap it reads the action code from the bundle's "flag". If a task of the app
 * exists, it stops the OSGi bundles other than the system one, brings the task forward and then
 * either hands the work to ForeAppThread or, when there is no main activity, saves it in
 * preferences; if no task exists, it starts SplashActivity with the bundle. After boot it restores
 * the session and reschedules notifications through ScreenUtil. All three task checks call
 * ActivityManager.getRunningTasks and match on the package name.
 */
package com.ralsadex.media.app.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralsadex.media.MyApplication;
import com.ralsadex.media.SplashActivity;
import com.ralsadex.media.app.common.ScreenUtil;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.util.PrefUtil;

import org.osgi.framework.BundleException;

import java.util.Iterator;
import java.util.List;

public class JudgeForeApp extends BroadcastReceiver {
    /**
     * Action code read by ForeAppThread (1 browser, 2 web view, 3 video, 4 anchor); it keeps its
     * previous value when the tap carries no bundle.
     */
    int functionFlag = 0 ;
    String logTag = "jiexiaoqi";
    Context context = null;
    
    private boolean openLoop = true;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if("com.ralsadex.media.JudgeForeApp".equals(intent.getAction())){
            final Bundle bundle = intent.getBundleExtra("content");
            if(bundle != null){
                functionFlag = bundle.getInt("flag");
            }
            LogUtil.log(logTag, "*********mFunctionFlag "+functionFlag);
            boolean appRunning = isAppRunning(context) ;
            // 激活当前的应用
            if(appRunning){
                //关闭其他的bundle
                stopOtherBundles();
                boolean appOnTop = isAppOnTop(context);
                // For flag 3 the task is not moved, so ForeAppThread's top-activity check sees
                // whichever activity is currently in front.
                if(!appOnTop && functionFlag != 3){
                    bringAppToFront(context);
                }
                //判断全局里面是否有存在主界面
                if (!MyApplication.getInstance().hasMainActivity()) {
                    LogUtil.log(logTag, "*********workstock********");
                    // Saves the pending action under "workstock", "stockflag", "stocktitle" (for
                    // code 2 only) and "stockvalue" instead of dispatching it now.
                    PrefUtil.saveBoolean(context, "workstock", true);
                    PrefUtil.saveInt(context, "stockflag", functionFlag);
                    if(functionFlag == 2)
                        PrefUtil.saveString(context, "stocktitle", bundle.getString("title"));
                    PrefUtil.saveString(context, "stockvalue", bundle.getString("value"));
                }else{
                    new ForeAppThread(this,bundle,context).start();
                }
            }else{
                LogUtil.log(logTag, "*************应用没有启动**********");
                // No task of the app exists, so the bundle goes to SplashActivity under the same
                // "content" key.
                Intent splashIntent = new Intent(context, SplashActivity.class);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                splashIntent.putExtra("content", bundle);
                context.startActivity(splashIntent);
            }
        }else if("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())){
            LogUtil.log(logTag, "*******hand up*********");
            SessionHolder.initialize(context);
            openLoop = PrefUtil.getBoolean(context, "is_open_loop", true);
            // Notifications are rescheduled only when the stored user id is neither null nor a
            // single space, and only while "is_open_loop" is true, which is its default.
            if(SessionHolder.userId != null && !SessionHolder.userId.equals(" ") 
                        && openLoop){
                ScreenUtil.scheduleNotification(context, true);
            }
        }
    }

    // 判断当前的应用是否在栈顶
    public boolean isAppOnTop(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Examines only the front task and returns true when its top activity belongs to the app's
        // package.
        List<ActivityManager.RunningTaskInfo> ffddfinfo = am.getRunningTasks(1);
        for(ActivityManager.RunningTaskInfo info : ffddfinfo){
            if (info.topActivity.getPackageName().equals("com.ralsadex.media")) {
                LogUtil.log(logTag, info.topActivity.getPackageName() + " ffddfinfo.baseActivity.getPackageName()="
                        + info.baseActivity.getPackageName());
                return true;
            }
        }
        return false;
    }

    // 将当前的应用置于前台
    public boolean bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks and moves to the front, with MOVE_TASK_WITH_HOME, the first
        // task whose top or base activity is in the app's package; returns false if none matches.
        List<ActivityManager.RunningTaskInfo> eeeinfo = am.getRunningTasks(100);
        Iterator iterator = eeeinfo.iterator();
        ActivityManager.RunningTaskInfo info = null;
        while (iterator.hasNext()) {
            info = (ActivityManager.RunningTaskInfo) iterator.next();
            if (info.topActivity.getPackageName().equals("com.ralsadex.media")
                    || info.baseActivity.getPackageName().equals("com.ralsadex.media")) {
                LogUtil.log(logTag, info.topActivity.getPackageName() + " eeeeinfo.baseActivity.getPackageName()="
                        + info.baseActivity.getPackageName());
                am.moveTaskToFront(info.id, ActivityManager.MOVE_TASK_WITH_HOME);
                return true;
            }
        }
        return false;
    }

    // 判断当前的应用是否处于运行状态
    public boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Runs the same scan over up to 100 tasks as bringAppToFront, but only reports whether a
        // match exists.
        List<ActivityManager.RunningTaskInfo> ddddinfo = am.getRunningTasks(100);
        Iterator iterator = ddddinfo.iterator();
        ActivityManager.RunningTaskInfo info = null;
        while (iterator.hasNext()) {
            info = (ActivityManager.RunningTaskInfo) iterator.next();
            if (info.topActivity.getPackageName().equals("com.ralsadex.media")
                    || info.baseActivity.getPackageName().equals("com.ralsadex.media")) {
                LogUtil.log(logTag, info.topActivity.getPackageName() + " ddddinfo.baseActivity.getPackageName()="
                        + info.baseActivity.getPackageName());
                return true;
            }
        }
        return false;
    }
    
    public void stopOtherBundles(){
          // Stops every framework bundle whose name is not "SystemBundle"; a BundleException is
          // printed and the loop moves on to the next bundle.
          org.osgi.framework.Bundle[] bundles = MyApplication.getInstance().getFramework().getSystemBundleContext().getBundles();
          for(int i = 0;i < bundles.length;i++){
              org.osgi.framework.Bundle bundle1 = bundles[i];
              if(!bundle1.getName().equals("SystemBundle")){
                  try {
                    bundle1.stop();
                } catch (BundleException e) {
                    e.printStackTrace();
                }
              }
              System.out.println("bundle1.getName()=="+bundle1.getName());
          }
    }
}
