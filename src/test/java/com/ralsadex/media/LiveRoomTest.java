package com.ralsadex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.util.RequestManager;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import standin.Servers;

/**
 * Live rooms and payments started from the web page's bridge, with the home screen running behind it: the app's own
 * room (video, chat, follow, phone-call pause, a gift paid through TCPay), a platform room whose plug-in is downloaded,
 * installed and launched (or refused for want of storage), a plug-in's follow and charge reports to the host, and the
 * TCPay consume and balance query whose results go back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    Servers servers;
    final Application app = RuntimeEnvironment.getApplication();
    AdvWebViewActivity web;

    @Before
    public void openWebPageOverHome() throws Exception {
        servers = Servers.start();
        AppDriver.pointAt(servers);
        servers.store().users.get("10001").put("token", "tok10001");
        SessionHolder.initialize(app);
        SessionHolder.setUserId("10001");
        SessionHolder.userId = "10001";
        ApiConstants.appVersion = "tok10001";
        MyApplication.getInstance().debugMode = true;
        AppDriver.start(new Intent(app, MainActivity.class));
        String url = servers.store().base + "/web/agreement";
        web = (AdvWebViewActivity) AppDriver.start(new Intent(app, AdvWebViewActivity.class).putExtra("TITLE", "活动")
                .putExtra("URL", url));
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        assertNotNull(shadowOf(web.webView).getLastAdditionalHttpHeaders().get("tcSign"));
    }

    @After
    public void stopServers() {
        RequestManager.getInstance().cancelAll();
        servers.stop();
    }

    AdvWebViewActivity.ADVCallbackInterface bridge() {
        return (AdvWebViewActivity.ADVCallbackInterface) shadowOf(web.webView).getJavascriptInterface("advlistner");
    }

    @Test
    public void ownRoomPlaysWithChatAndFollow() {
        bridge().openLive("301");
        PlayLiveActivity room = (PlayLiveActivity) AppDriver.runUntil(web, 15000, x -> x instanceof PlayLiveActivity);
        AppDriver.runUntil(room, 15000, x -> room.loginVerified && AppDriver.texts(room).contains("主播小橙"));
        assertTrue(room.loginVerified);
        assertTrue(AppDriver.texts(room).containsAll(java.util.Arrays.asList("主播小橙", "在线 1", "关注")));
        assertTrue(room.videoView.isPlaying());
        assertEquals("301", MyApplication.getInstance().getRecentItems().get(0).getVideoId());

        room.findViewById(R.id.comment_button).performClick();
        room.publishMsgView.inputEditText.setText("大家好");
        room.publishMsgView.findViewById(R.id.button_ok).performClick();
        AppDriver.runUntil(room, 10000, x -> room.messageAdapter.getCount() > 0);
        View row = room.messageAdapter.getView(0, null, room.messageList);
        assertEquals("橙子:大家好", ((TextView) row.findViewById(R.id.txt_msg)).getText().toString());
        assertEquals("大家好", servers.store().chats.get(servers.store().chats.size() - 1).get("content"));

        room.findViewById(R.id.attention_button).performClick();
        AppDriver.runUntil(room, 10000, x -> servers.store().follows.contains("10001|LIVEAUTHOR|20001"));
        assertTrue(servers.store().follows.contains("10001|LIVEAUTHOR|20001"));
        assertEquals(View.GONE, room.attentionButton.getVisibility());

        // an incoming call pauses the video, hanging up resumes it
        TelephonyManager phone = (TelephonyManager) room.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        room.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        AppDriver.idle(100);
        assertFalse(room.videoView.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        room.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        AppDriver.idle(100);
        assertTrue(room.videoView.isPlaying());
        room.findViewById(R.id.close_button).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void ownRoomGiftIsPaidThroughTcPayThenShownInChat() {
        servers.pay.credit("TC10001", "10");
        bridge().openLive("301");
        PlayLiveActivity room = (PlayLiveActivity) AppDriver.runUntil(web, 15000, x -> x instanceof PlayLiveActivity);
        AppDriver.runUntil(room, 15000, x -> room.loginVerified);
        room.findViewById(R.id.live_more_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity auth = AppDriver.runUntil(room, 20000, x -> x instanceof com.ralsadex.tcpay.AuthorizationActivity);
        auth.findViewById(R.id.tcpay_auth_ok).performClick();
        AppDriver.runUntil(auth, 20000, x -> room.messageAdapter.getCount() > 0);
        View row = room.messageAdapter.getView(0, null, room.messageList);
        assertEquals("橙子:送了1鲜花", ((TextView) row.findViewById(R.id.txt_msg)).getText().toString());
        assertEquals("9.00", servers.pay.balance("TC10001").toPlainString());
        assertEquals("GIFT", servers.store().chats.get(servers.store().chats.size() - 1).get("type"));
    }

    @Test
    public void platformRoomDownloadsInstallsAndLaunchesItsPlugin() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        bridge().openLive("302");
        OpenLiveRoomActivity open = (OpenLiveRoomActivity) AppDriver.runUntil(web, 15000, x -> x instanceof OpenLiveRoomActivity);
        Activity download = AppDriver.runUntil(open, 15000, x -> x instanceof PlugInsDownloadActivity);
        download.findViewById(R.id.tv_download_ok).performClick();
        AppDriver.runUntil(download, 15000, Activity::isFinishing);
        assertEquals("OK", shadowOf(download).getResultIntent().getStringExtra("STATE"));
        String apk = open.roomInfo.apkPath;
        assertTrue(new File(apk).exists());

        shadowOf(open).receiveResult(new Intent(open, PlugInsDownloadActivity.class), shadowOf(download).getResultCode(),
                shadowOf(download).getResultIntent());
        Intent launched = null;
        for (long end = System.currentTimeMillis() + 10000; launched == null && System.currentTimeMillis() < end; ) {
            AppDriver.idle(100);
            launched = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("com.flyfish.live.RoomActivity", launched.getComponent().getClassName());
        assertEquals("fy-88001", launched.getStringExtra("roomId"));
        assertEquals(1, launched.getIntExtra("quality", 0));
        assertTrue(launched.getBooleanExtra("danmaku", false));
        assertTrue(installedBundles().contains("FlyFishLive 1.2.0"));
        assertFalse(new File(apk).exists());
        assertTrue(open.isFinishing());
    }

    @Test
    public void pluginDownloadIsRefusedWhenStorageIsShort() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1, 0, 0);
        bridge().openLive("303");
        OpenLiveRoomActivity open = (OpenLiveRoomActivity) AppDriver.runUntil(web, 15000, x -> x instanceof OpenLiveRoomActivity);
        Activity download = AppDriver.runUntil(open, 15000, x -> x instanceof PlugInsDownloadActivity);
        assertTrue(AppDriver.texts(download).contains("取消"));
        download.findViewById(R.id.tv_download_ok).performClick();
        assertEquals("手机存储空间不足，无法插入", ShadowToast.getTextOfLatestToast());
        assertEquals("cancel", shadowOf(download).getResultIntent().getStringExtra("STATE"));
        shadowOf(open).receiveResult(new Intent(open, PlugInsDownloadActivity.class), shadowOf(download).getResultCode(),
                shadowOf(download).getResultIntent());
        assertTrue(open.isFinishing());
        assertFalse(ApiConstants.isDownloading);
    }

    @Test
    public void pluginDownloadThatCannotConnectClosesWithAnError() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        String closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = "http://127.0.0.1:" + s.getLocalPort() + "/plugin.apk";
        }
        Activity download = AppDriver.start(new Intent(app, PlugInsDownloadActivity.class).putExtra("DOWNLOADURL", closed)
                .putExtra("FILESIZE", "1024").putExtra("FILENAME", new File(app.getCacheDir(), "plugin.apk").getPath()));
        download.findViewById(R.id.tv_download_ok).performClick();
        AppDriver.runUntil(download, 10000, Activity::isFinishing);
        assertEquals("ERROR", shadowOf(download).getResultIntent().getStringExtra("STATE"));
    }

    @Test
    public void pluginReportsFollowAndChargeThroughTheHostService() throws Exception {
        // a room plug-in finds the host's callback service as TCPay does, then reports a follow and a recharge
        org.osgi.framework.BundleContext context = MyApplication.getInstance().getFramework().getSystemBundleContext();
        org.apkplug.Bundle.ApkplugOSGIService host = (org.apkplug.Bundle.ApkplugOSGIService) new org.apkplug.Bundle.OSGIServiceAgent(
                context, org.apkplug.Bundle.ApkplugOSGIService.class, "(serviceName=tianchengCallback)",
                org.apkplug.Bundle.OSGIServiceAgent.real_time).getService();
        java.util.Map<String, String> follow = new java.util.HashMap<String, String>();
        follow.put("str_attion_action", "action_follow");
        follow.put("str_authorId", "20002");
        host.ApkplugOSGIService(context, "tianchengCallback", 2, follow);
        java.util.Map<String, String> pay = new java.util.HashMap<String, String>();
        pay.put("str_attion_action", "action_pay_result");
        pay.put("str_chargeMoney", "30");
        pay.put("str_orderId", "fy-order-1");
        pay.put("str_chargeChanel", "ZHIFUBAO");
        pay.put("str_livePlatform", "飞鱼直播");
        host.ApkplugOSGIService(context, "tianchengCallback", 2, pay);
        AppDriver.runUntil(web, 10000, x -> servers.store().follows.contains("10001|LIVEAUTHOR|20002")
                && !servers.store().chargeSyncs.isEmpty());
        assertTrue(servers.store().follows.contains("10001|LIVEAUTHOR|20002"));
        java.util.Map<String, String> sync = servers.store().chargeSyncs.get(0);
        assertEquals("30", sync.get("chargemoney"));
        assertEquals("飞鱼直播", sync.get("liveplatform"));
        assertEquals("fy-order-1", sync.get("orderid"));
        assertEquals("ZHIFUBAO", sync.get("chargechannel"));
    }

    @Test
    public void webPagePaysThroughTcPayAndGetsTheOrderBack() {
        servers.pay.credit("TC10001", "10");
        bridge().accountConsume("b1", "商城", "3", "g1", "1", "鲜花", "1", "3", "info", "chk1", "", "sdk01", "key01");
        Activity auth = AppDriver.runUntil(web, 20000, x -> x instanceof com.ralsadex.tcpay.AuthorizationActivity);
        auth.findViewById(R.id.tcpay_auth_ok).performClick();
        AppDriver.runUntil(auth, 20000,
                x -> String.valueOf(shadowOf(web.webView).getLastLoadedUrl()).startsWith("javascript:accountConsumeCallback"));
        assertTrue(shadowOf(web.webView).getLastLoadedUrl(), shadowOf(web.webView).getLastLoadedUrl()
                .startsWith("javascript:accountConsumeCallback('OK'"));
        assertEquals(1, servers.pay.consumes.size());
        assertEquals("7.00", servers.pay.balance("TC10001").toPlainString());
    }

    @Test
    public void webPageQueriesTheTcPayBalance() {
        bridge().accountQuery("sdk01", "key01");
        AppDriver.runUntil(web, 20000,
                x -> String.valueOf(shadowOf(web.webView).getLastLoadedUrl()).startsWith("javascript:accountQueryCallback"));
        assertTrue(shadowOf(web.webView).getLastLoadedUrl(), shadowOf(web.webView).getLastLoadedUrl()
                .startsWith("javascript:accountQueryCallback('OK','0"));
        assertTrue(installedBundles().contains("TCPay 3.1.0"));
    }

    private static List<String> installedBundles() {
        List<String> names = new ArrayList<String>();
        for (org.osgi.framework.Bundle b : MyApplication.getInstance().getFramework().getSystemBundleContext().getBundles()) {
            names.add(b.getName() + " " + b.getVersion());
        }
        return names;
    }
}
