/*
 * On each start command, asks the server for pending messages and posts each returned item as its
 * own notification. pullLoopData restores the session and sends the "looppull" request only while
 * the "is_open_loop" preference is set, which is its default. LoopPullCallback parses the reply,
 * stores the list in notices and calls showNotifications. Tapping a notification broadcasts to
 * JudgeForeApp with the action that receiver checks and a "content" bundle whose "flag" selects
 * what ForeAppThread opens.
 */
package com.ralsadex.media.app.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.AdvItem;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.net.LoadTask;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.receiver.JudgeForeApp;
import com.ralsadex.media.app.util.PrefUtil;
import com.ralsadex.media.app.util.RequestManager;

import java.util.List;

public class NotificationService extends Service {
        
        private int flag = 4;
        String logTag = "jiexiaoqi";
        /**
         * Cleared by LoopPullCallback on every reply outcome.
         */
        LoadTask pendingRequest;
        /**
         * Latest message list delivered by LoopPullCallback.
         */
        List<AdvItem> notices ;
        
        @Override
        public void onCreate() {
            super.onCreate();
        }
        
        @Override
        @Deprecated
        public void onStart(Intent intent, int startId) {
            super.onStart(intent, startId);
        }
        
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
             // Every start command triggers a fresh pull, so each startService call sends one
             // request while the loop is enabled.
             pullLoopData();
            return super.onStartCommand(intent, flags, startId);
        }
        
        public void pullLoopData() {
            Log.d(logTag,"*****************8888888888888888");
            SessionHolder.initialize(this.getApplicationContext());
            if(PrefUtil.getBoolean(this, "is_open_loop", true)){
               RequestManager.getInstance().openUrl("looppull", 
                       ParamBuilder.buildLoopPullParams(), new LoopPullCallback(this)); 
            }
            
        }
        
        @Override
        public void onDestroy() {
            super.onDestroy();
        }
        
        @Override
        public void onLowMemory() {
            super.onLowMemory();
        }
        @Override
        public IBinder onBind(Intent intent) {
            // Returning null means clients cannot bind; the service works only through start
            // commands.
            return null;
        }

        public void showNotifications(List<AdvItem> notices) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // 每条消息一个通知id和PendingIntent请求码，否则后一条会覆盖前一条
            int notifyId = (int)System.currentTimeMillis();
            for(AdvItem item : notices){
                notifyId++;
                Intent intent1 = new Intent(NotificationService.this,JudgeForeApp.class);
                Bundle bundle=new Bundle();
                // Types map to codes LIVE 4, VIDEO 3, WEBVIEW-URL 2 and BROWSER-URL 1; any other
                // type puts no flag, so the receiver reads 0 and ForeAppThread does nothing.
                if("LIVE".equals(item.getType())){
                    bundle.putInt("flag", 4);
                }else if("VIDEO".equals(item.getType())){
                    bundle.putInt("flag", 3);
                }else if("WEBVIEW-URL".equals(item.getType())){
                    bundle.putInt("flag", 2);
                }else if("BROWSER-URL".equals(item.getType())){
                    bundle.putInt("flag", 1);
                }
                
                bundle.putString("id", item.getId());
                bundle.putString("type", item.getType());
                bundle.putString("pic", item.getPic());
                bundle.putString("title", item.getTitle());
                bundle.putString("value", item.getValue());
                bundle.putString("desc", item.getDesc());
                intent1.putExtra("content", bundle);
                Notification.Builder builder = new Notification.Builder(NotificationService.this);
                builder.setAutoCancel(true);
                // This is the action that JudgeForeApp.onReceive matches for taps.
                intent1.setAction("com.ralsadex.media.JudgeForeApp");
                builder.setContentIntent(PendingIntent.getBroadcast(NotificationService.this, notifyId, intent1, PendingIntent.FLAG_UPDATE_CURRENT));
                builder.setSmallIcon(R.drawable.ic_launcher);
                builder.setContentTitle(item.getTitle());
                builder.setContentText(item.getDesc());
                builder.setDefaults(Notification.DEFAULT_ALL);
                Notification notification = builder.build();
                // The built notification's icon field is replaced after build, overriding the
                // small icon set above.
                notification.icon = R.drawable.tclicon;
                notification.tickerText = item.getTitle();
                manager.notify(notifyId, notification);
            }
        }
        
    }
