package com.ralsadex.media.app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralsadex.media.AppDriver;
import com.ralsadex.media.SplashActivity;
import com.ralsadex.media.app.util.PrefUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.Servers;

/**
 * Push polling: the hourly alarm (armed again at boot by JudgeForeApp) starts NotificationService, which asks the
 * stand-in server (looppull) and posts one notification per message; a tap goes to JudgeForeApp.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    /**
     * Shared by all tests in the class; started once and stopped after the last test.
     */
    private static Servers servers;
    private Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Servers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void pointAtServer() {
        app = RuntimeEnvironment.getApplication();
        AppDriver.pointAt(servers);
        // The pull runs for a saved user id.
        PrefUtil.saveString(app, "is_complete_user_id", "10001");
    }

    /** Boots, fires the alarm that boot armed, runs the service it starts; returns the notifications it posted. */
    private List<Notification> bootAndPull() {
        // Robolectric never fires alarms, so this takes the intent the alarm would send and starts
        // the service by hand.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppDriver.idle(10);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("boot arms the pull alarm", alarm);
        // 60 * 60 * 1000 = 3,600,000 ms, one hour.
        assertEquals(60 * 60 * 1000, alarm.getIntervalMs());
        Intent start = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());

        Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits up to 200 × 50 ms = 10 s for two notifications and returns whatever has been
        // posted by then.
        for (int i = 0; i < 200 && shadowOf(nm).size() < 2; i++) {
            AppDriver.idle(50);
        }
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void bootArmsHourlyPullThatPostsOneNotificationPerMessage() {
        List<Notification> posted = bootAndPull();

        List<String> titles = new ArrayList<String>();
        for (Notification n : posted) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE) + "/" + n.extras.getString(Notification.EXTRA_TEXT));
        }
        // Sorted because the order of posting is not part of the contract.
        Collections.sort(titles);
        assertEquals("[新视频上线/红烧肉做法, 活动通知/签到领奖励]", titles.toString());
    }

    @Test
    public void tapOpensSplashWhenAppIsNotRunningAndSavesTheJumpWhenHomeIsAbsent() throws Exception {
        Notification video = null;
        for (Notification n : bootAndPull()) {
            if ("新视频上线".equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                video = n;
            }
        }
        assertNotNull(video);

        // no task of the app: the tap starts the app at its splash, with the message
        video.contentIntent.send();
        AppDriver.idle(10);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Bundle content = splash.getBundleExtra("content");
        // Flag 3 and value "503" are what the pulled message carries.
        assertEquals(3, content.getInt("flag"));
        assertEquals("503", content.getString("value"));

        // the app runs without its home screen: the jump is saved for MainActivity
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Both top and base activity are the splash, so the home screen is absent and the jump is
        // saved rather than opened.
        task.topActivity = task.baseActivity = new ComponentName(app, SplashActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        video.contentIntent.send();
        AppDriver.idle(10);
        assertTrue(PrefUtil.getBoolean(app, "workstock", false));
        assertEquals(3, PrefUtil.getInt(app, "stockflag", 0));
        assertEquals("503", PrefUtil.getString(app, "stockvalue", null));
    }
}
