/*
 * Carries out the action that a tapped pushed notification asks for, on a background thread that
 * JudgeForeApp starts once the app is running and has a main activity. The JudgeForeApp instance
 * supplies the action code in its functionFlag field and the context used for most launches, while
 * the bundle carries the title and value sent with the message. Code 1 opens the value as a URL in
 * a browser, 2 opens it in AdvWebViewActivity, and 3 shows it as a video id in
 * VideoDetailActivity. Code 4 closes that screen by broadcast and then hands the value to
 * MyApplication.goToAnchor; any other code does nothing.
 */
package com.ralsadex.media.app.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.ralsadex.media.AdvWebViewActivity;
import com.ralsadex.media.MyApplication;
import com.ralsadex.media.VideoDetailActivity;
import com.ralsadex.media.app.util.LogUtil;

import java.util.List;

/**
 * 接受到广播后,点击某条消息打开相应的界面
 *
 */
      class ForeAppThread extends Thread {
        /**
         * Extras from the notification: only "title" and "value" are read, and "value" is a URL, a
         * video id or an anchor value depending on the code.
         */
        private final Bundle bundle;
		final JudgeForeApp app;
        private final Context context;

		ForeAppThread(JudgeForeApp app, final Bundle bundle, Context context) {
			this.app = app;
			this.bundle = bundle;
			this.context = context;
		}

		@Override
		public void run() {
           // Waits 600 ms on this thread before acting, and reads the code from the receiver only
           // after the pause.
           SystemClock.sleep(600);
           if(app.functionFlag == 1){
               LogUtil.log(app.logTag, "*****************************99999999999999999");
               Intent openBrowser = new Intent();
               // Required because the launch comes from a receiver's context rather than from an
               // Activity.
               openBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               openBrowser.setAction("android.intent.action.VIEW");
               openBrowser.setData(Uri.parse(bundle.getString("value")));
               app.context.startActivity(openBrowser);
           }else if(app.functionFlag == 2){
               Intent openWebview = new Intent(app.context,AdvWebViewActivity.class);
               openWebview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               openWebview.putExtra("TITLE", bundle.getString("title"));
               openWebview.putExtra("URL", bundle.getString("value"));
               app.context.startActivity(openWebview);
           }else if(app.functionFlag == 3){
               ActivityManager am = (ActivityManager) app.context
                       .getSystemService(Context.ACTIVITY_SERVICE);
               List<RunningTaskInfo> tasks = am.getRunningTasks(1);
               RunningTaskInfo runningTaskInfo = tasks.get(0);// 得到栈顶任务
               String className = runningTaskInfo.topActivity.getClassName();// 根据activity的名字包名来确定是哪个activity
               
               // If the video screen is already on top, it gets the new id through a broadcast
               // whose action is its class name, and no second instance is started.
               if(VideoDetailActivity.class.getName().equals(className)){
                   LogUtil.log(app.logTag, "***********栈顶是video,发广播出来");
                   Intent intent = new Intent();
                   intent.setAction(VideoDetailActivity.class.getName());
                   intent.putExtra("videoid", bundle.getString("value"));
                   app.context.sendBroadcast(intent);
               }else{
                   LogUtil.log(app.logTag, "***********栈顶不是video,start videodetail");
                   Intent openVideo = new Intent(app.context,VideoDetailActivity.class);
                   openVideo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   openVideo.putExtra("videoid", bundle.getString("value"));
                   app.context.startActivity(openVideo);  
               }   
           }else if(app.functionFlag == 4){
               Intent intentfinish = new Intent();
               intentfinish.setAction(VideoDetailActivity.class.getName()+".finish");
               context.sendBroadcast(intentfinish);
               LogUtil.log(app.logTag, "**************mFunctionFlag is 4"+bundle.getString("value"));
               
               MyApplication.getInstance().goToAnchor(bundle.getString("value"));
            
           }
        }
    }
