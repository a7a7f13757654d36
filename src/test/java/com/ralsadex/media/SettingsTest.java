package com.ralsadex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.util.PrefUtil;
import com.ralsadex.media.app.util.StorageUtil;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Servers;

/**
 * Settings and the pages it opens (about, feedback, help), and the daily sign-in, from the Me tab of a signed-in
 * user.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Servers servers;
    private Application app;

    @Before
    public void signIn() throws Exception {
        servers = AccountTest.startSignedIn();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    private Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return AppDriver.start(shadowOf(app).getNextStartedActivity());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cacheIsMeasuredAndCleared() throws Exception {
        File junk = new File(StorageUtil.getCacheDirPath(), "junk.bin");
        // setLength makes the file exactly 3 * 1024 * 1024 bytes, which the settings screen shows
        // as "3.0M".
        try (RandomAccessFile f = new RandomAccessFile(junk, "rw")) {
            f.setLength(3 * 1024 * 1024);
        }
        Activity setting = open(AccountTest.meTab(), R.id.me_setting);
        AccountTest.await(() -> "3.0M".equals(text(setting, R.id.cache_clean_value)));
        setting.findViewById(R.id.cache_clean_row).performClick();
        // Clearing runs right away. The label reads "0M", not "0.0M".
        assertEquals("0M", text(setting, R.id.cache_clean_value));
        assertEquals("缓存清理完成", ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());
    }

    @Test
    public void pushSwitchAndLogout() {
        Activity setting = open(AccountTest.meTab(), R.id.me_setting);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // is_open_loop starts out true, so the first click turns it off.
        setting.findViewById(R.id.loop_switch_icon).performClick();
        assertFalse(PrefUtil.getBoolean(app, "is_open_loop", true));
        int off = shadowOf(alarms).getScheduledAlarms().size();
        setting.findViewById(R.id.loop_switch_icon).performClick();
        assertTrue(PrefUtil.getBoolean(app, "is_open_loop", false));
        // Turning the switch back on schedules exactly one alarm more than the off state had.
        assertEquals(off + 1, shadowOf(alarms).getScheduledAlarms().size());

        setting.findViewById(R.id.logout_button).performClick();
        assertTrue(setting.isFinishing());
        // debugMode is the flag these tests set for a signed-in user. Logout clears it.
        assertFalse(MyApplication.getInstance().debugMode);
    }

    @Test
    public void aboutHelpAndFeedbackPages() {
        Activity setting = open(AccountTest.meTab(), R.id.me_setting);
        Activity about = open(setting, R.id.about_row);
        assertTrue(AppDriver.texts(about).contains("关于"));

        Activity help = open(setting, R.id.help_row);
        WebView web = help.findViewById(R.id.webview_id);
        // The help page URL is built from the server base the app points at.
        assertEquals(servers.store().base + "/web/help.html", shadowOf(web).getLastLoadedUrl());

        FeedBackAct feedback = (FeedBackAct) open(setting, R.id.feedback_row);
        // Send stays disabled until content is entered.
        assertFalse(feedback.findViewById(R.id.feedback_send).isEnabled());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("播放卡顿");
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("qq 12345");
        feedback.findViewById(R.id.feedback_send).performClick();
        AccountTest.await(feedback::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("播放卡顿", servers.store().feedback.get(0).get("content"));
    }

    @Test
    public void dailySignInFromMeTab() {
        Activity main = AccountTest.meTab();
        main.findViewById(R.id.me_signin).performClick();
        // The sign-in screen is only started after an asynchronous step, so wait until it is
        // queued before taking it.
        AccountTest.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity signin = AppDriver.start(shadowOf(app).getNextStartedActivity());
        assertTrue(text(signin, R.id.info_text).contains("您已连续签到0天"));
        assertEquals("第1天 10金币", text(signin, R.id.day_label1));
        signin.findViewById(R.id.sign_button).performClick();
        AccountTest.await(signin::isFinishing);
        assertEquals("签到成功，获得第1天 10金币", ShadowToast.getTextOfLatestToast());
        // Exactly one sign-in is recorded for the user.
        assertEquals(1, servers.store().signIns.get("10001").size());
    }
}
