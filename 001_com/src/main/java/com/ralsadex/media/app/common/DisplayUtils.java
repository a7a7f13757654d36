package com.ralsadex.media.app.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.ralsadex.media.app.server.NotificationService;

public class DisplayUtils {

    /**
     * Filled on the first call and then reused for both width and height, so later display changes
     * are not picked up.
     */
    private static DisplayMetrics displayMetrics;

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // The context passed on the first call must be an Activity, or the cast throws.
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.heightPixels;
    }

    /**
     * Schedules or cancels an hourly wakeup that starts NotificationService. Both paths build an
     * equal PendingIntent, so cancel matches the alarm that was set.
     */
    public static void setSyncAlarm(Context context, boolean enable) {
        Intent syncIntent = new Intent(context, NotificationService.class);
        PendingIntent sender = PendingIntent.getService(context, 0, syncIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (enable) {
            //每隔一小时
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000 * 60 * 60,
                    sender);
        } else {
            am.cancel(sender);
        }
    }
}
