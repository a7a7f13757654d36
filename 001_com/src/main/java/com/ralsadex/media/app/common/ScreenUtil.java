/*
 * Screen-size helpers and a scheduler for the notification service. The width and height getters
 * share one cached DisplayMetrics. Whichever is called first fills it, and later calls never
 * refresh it. The first caller's context must be an Activity, or the cast throws.
 * scheduleNotification starts or cancels a repeating alarm that launches NotificationService.
 */
package com.ralsadex.media.app.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.ralsadex.media.app.server.NotificationService;

public class ScreenUtil {

    private static DisplayMetrics displayMetrics;

    public static int getScreenWidth(Context context) {
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.heightPixels;
    }

    /**
     * 定时启动或取消后台通知服务
     * @param active true 时每小时启动一次，false 时取消
     */
    public static void scheduleNotification(Context context,boolean active) {
        // The same request code and intent give the same PendingIntent on every call, so cancel
        // matches the alarm set by an earlier call.
        PendingIntent pendingIntent = PendingIntent.getService(context,0,new Intent(context,NotificationService.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(active){
            // The first trigger is the current time, so the service starts at once and then every
            // 3,600,000 ms. RTC_WAKEUP wakes the device for it.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(),60*60*1000,pendingIntent);
        }
        else{

            alarmManager.cancel(pendingIntent);
        }
    }
}
