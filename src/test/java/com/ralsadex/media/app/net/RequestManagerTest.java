package com.ralsadex.media.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ralsadex.media.AppDriver;
import com.ralsadex.media.MyApplication;
import com.ralsadex.media.PayResultCallback;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.NetworkUtil;
import com.ralsadex.media.app.util.PrefUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.TaskListener;

import java.io.InputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Servers;

/**
 * The request pipeline: RequestManager and LoadTask post to the stand-in API server and hand the reply to the
 * listener the caller gave.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    /**
     * Started once for the whole class and shared by every test, so a test must not rely on the
     * server being untouched by an earlier test.
     */
    private static Servers servers;

    /** What a listener was told: "success", "network" or "error", with the parsed reply. */
    static class Outcome implements HttpResponseListener {
        /**
         * Stays null until a listener method runs, and the tests poll on that; parsed is set only
         * on success, before call, so a poll that sees "success" also sees the parsed reply.
         */
        String call;
        Object[] parsed;

        public void onSuccess(InputStream data) {
            parsed = ResponseParser.parseResultMsgOnly(data);
            call = "success";
        }

        public void onNetworkError() {
            call = "network";
        }

        public void onError() {
            call = "error";
        }
    }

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
        // Runs before every test, because tests below change SessionHolder state.
        SessionHolder.initialize(RuntimeEnvironment.getApplication());
        AppDriver.pointAt(servers);
    }

    @After
    public void restore() {
        // Cancels requests still in flight so they cannot reach a listener after this test has
        // ended.
        RequestManager.getInstance().cancelAll();
    }

    /**
     * Idles the main looper every 20 ms because replies reach the listeners there. It gives up
     * after 20 s or on interrupt without failing, so a timeout shows up as a failed assertion
     * afterwards.
     */
    private static void await(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void listRequestReachesServerAndHandsBackItsTag() {
        final Object tag = new Object();
        final List<Object> got = new ArrayList<Object>();
        RequestManager.getInstance().openUrlOut("ACTION_LIST_NEW", "0", "videolist",
                ParamBuilder.build("CATEGORY", "11", "1"), tag, new TaskListener() {
                    public void onSuccess(String action, Object object, InputStream in) {
                        got.add(object);
                        got.add(ResponseParser.parseVideoListResult(in));
                    }

                    public void onError(String action, Object object, int state) {
                        got.add("error " + state);
                    }
                });
        await(() -> !got.isEmpty());

        // The listener adds the tag before the parsed list, so index 0 is the object passed to
        // openUrlOut.
        assertSame(tag, got.get(0));
        Object[] parsed = (Object[]) got.get(1);
        assertEquals("OK", parsed[1]);
        assertTrue(((List<?>) parsed[4]).size() > 0);
    }

    @Test
    public void unreachableServerReportsNetworkOrConnectError() throws Exception {
        int closed;
        // Binding port 0 takes a free port; closing the socket leaves a port nothing listens on,
        // so the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        LoadTask.defaultServerUrl = "http://127.0.0.1:" + closed + "/SweetOrangeInvoker/action.tdo";

        Outcome withNetwork = new Outcome();
        RequestManager.getInstance().openUrl("loginpage", ParamBuilder.loginPageParams(), withNetwork);
        await(() -> withNetwork.call != null);
        // While the device has a network, a refused connection is reported through onError, not
        // onNetworkError.
        assertEquals("error", withNetwork.call);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // No active network makes the device look offline. getNetworkType is called only for its
        // side effect, after each change of the active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        NetworkUtil.getNetworkType(RuntimeEnvironment.getApplication());
        Outcome offline = new Outcome();
        RequestManager.getInstance().openUrl("loginpage", ParamBuilder.loginPageParams(), offline);
        await(() -> offline.call != null);
        // Restored before the assertion so that a failure does not leave the device offline for
        // later tests.
        shadowOf(cm).setActiveNetworkInfo(connected);
        NetworkUtil.getNetworkType(RuntimeEnvironment.getApplication());
        assertEquals("network", offline.call);
    }

    @Test
    public void errorResultCarriesItsMessage() {
        Outcome outcome = new Outcome();
        // The transport succeeds for a wrong password; the failure is in the parsed result: an
        // "ERROR…" code at index 1 and the message at index 2.
        RequestManager.getInstance().openUrl("userlogin",
                ParamBuilder.buildLoginParams("USERPWD", "13800000001", "MD5:0", " "), outcome);
        await(() -> outcome.call != null);

        assertEquals("success", outcome.call);
        assertNotNull(outcome.parsed);
        assertTrue(((String) outcome.parsed[1]).startsWith("ERROR"));
        assertEquals("用户名或密码错误", outcome.parsed[2]);
    }

    @Test
    public void atomResultTwoResetsTheSessionAndSignalsLogout() {
        Context app = RuntimeEnvironment.getApplication();
        // The saved id differs from the session id, so the assertion can tell that the session was
        // reset from preferences.
        PrefUtil.saveString(app, "is_complete_user_id", "90001");
        SessionHolder.userId = "10001";
        // The server is told that user 10001 is logged in elsewhere, so its reply carries the
        // result the test name calls atom result two.
        servers.store().loggedInElsewhere.add("10001");
        final List<String> signals = new ArrayList<String>();
        MyApplication.getInstance().addMainInterface(new PayResultCallback() {
            public void onResult(int code, String tag, String data) {
                signals.add(code + " " + tag);
            }

            public void onResultWithIntent(int code, String tag, String data, Intent intent) {
            }
        });

        Outcome outcome = new Outcome();
        RequestManager.getInstance().openUrl("userinfo", ParamBuilder.buildRequestParams("11", "userinfo"), outcome);
        await(() -> outcome.call != null);

        assertEquals("success", outcome.call);
        assertTrue(signals.contains("6 ATOM"));
        assertEquals("90001", SessionHolder.userId);
    }
}
