package com.ralsadex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.ApiClient;
import com.ralsadex.media.app.net.LoadTask;
import com.ralsadex.media.app.util.PrefUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.SessionUtil;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Servers;

/**
 * The start: the launcher's splash and its silent login (userlogin, then userinfo for a stored account) through the
 * app's request path to the stand-in server; what follows depends on the reply. The first-run anonymous start that
 * leads to the guide is HomeTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * One server instance serves every test in the class.
     */
    private static Servers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Servers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @After
    public void cancelRequests() {
        // Cancelling pending requests keeps a late reply from one test from reaching the next.
        RequestManager.getInstance().cancelAll();
    }

    @Test
    public void storedAccountLogsInFetchesUserAndOpensHome() {
        AppDriver.pointAt(servers);
        ApiClient account = new ApiClient();
        account.loginType = 1;
        account.userName = "13800000001";
        account.password = "123456";
        ApiConstants.apiClient = account;
        // Saving the session stores the account, so the splash takes the stored-account login
        // path.
        SessionUtil.saveSession(RuntimeEnvironment.getApplication());
        new AppVersionChecker().checkVersion(RuntimeEnvironment.getApplication());

        Activity splash = AppDriver.launch();
        assertTrue(AppDriver.texts(splash).toString(), AppDriver.texts(splash).contains("Media"));
        // The splash reaches home only after userlogin and then userinfo. Up to 20 seconds are
        // allowed for that.
        Activity top = AppDriver.runUntil(splash, 20000, a -> a instanceof MainActivity);

        assertTrue(top.getClass().getName(), top instanceof MainActivity);
        assertTrue(MyApplication.getInstance().debugMode);
        assertEquals("橙子", ApiConstants.currentUser.nickname);
        // After a login, is_complete_user_id_login holds the signed-in user id.
        assertEquals("10001", PrefUtil.getString(top, "is_complete_user_id_login", null));
    }

    @Test
    public void unreachableServerOnFirstStartAsksToComeBackAndCloses() throws Exception {
        // Port 0 takes a free port. Closing the socket when the try block ends leaves nothing
        // listening, so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            // pointAt is not called, so the app uses this default URL.
            LoadTask.defaultServerUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/SweetOrangeInvoker/action.tdo";
        }
        Activity splash = AppDriver.runUntil(AppDriver.launch(), 20000, Activity::isFinishing);

        assertEquals("当前网络状况不好，请重新进入。", ShadowToast.getTextOfLatestToast());
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());
    }
}
