package com.ralsadex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.net.LoadTask;
import com.ralsadex.media.app.util.RequestManager;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.Servers;

/**
 * The video detail page against the stand-in API server: detail, playback, comments, like, share, report.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    static Servers servers;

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
        AppDriver.pointAt(servers);
        servers.api.pageSize = 20;
        SessionHolder.initialize(RuntimeEnvironment.getApplication());
        SessionHolder.setUserId("10001");
        SessionHolder.userId = "10001";
    }

    @After
    public void cancelRequests() {
        RequestManager.getInstance().cancelAll();
    }

    static VideoDetailActivity open(String videoId, String expected) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("videoid", videoId);
        return (VideoDetailActivity) AppDriver.runUntil(AppDriver.start(i), 15000, x -> AppDriver.texts(x).contains(expected));
    }

    @Test
    public void showsDetailCommentsAndControlsPlayback() {
        VideoDetailActivity a = open("501", "猫咪的一天");
        AppDriver.runUntil(a, 5000, x -> a.recommendAdapter.getPageInfo().getCount() > 0);
        a.findViewById(R.id.video_comment_number).performClick();
        AppDriver.idle(100);
        assertTrue(AppDriver.texts(a).containsAll(java.util.Arrays.asList("评论(2)", "太可爱了", "喜欢")));
        assertTrue(a.playerView.g());
        a.findViewById(R.id.cover_img).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail_controls_layout).getVisibility());
        a.findViewById(R.id.detail_video_play).performClick();
        assertFalse(a.playerView.g());
        a.findViewById(R.id.iv_video_play).performClick();
        assertTrue(a.playerView.g());
        // an incoming call pauses the video
        a.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        AppDriver.idle(100);
        assertFalse(a.playerView.g());
        assertEquals("重播", ((TextView) a.findViewById(R.id.detail_comment)).getText().toString());
        // signed out, 关注 leads to login; on return the author is followed, as from the author page
        a.findViewById(R.id.video_like_number).performClick();
        MyApplication.getInstance().debugMode = true;
        Intent login = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(login, 1, new Intent(login));
        AppDriver.runUntil(a, 5000, x -> servers.store().follows.contains("10001|VIDEOAUTHOR|20001"));
        assertTrue(servers.store().follows.contains("10001|VIDEOAUTHOR|20001"));
        // leaving records the video for the watch history
        a.findViewById(R.id.click_menu_back).performClick();
        assertEquals("501", MyApplication.getInstance().getRecentItems().get(0).getVideoId());
    }

    @Test
    public void likeCommentDeleteAndShareWhenLoggedIn() {
        MyApplication.getInstance().debugMode = true;
        servers.store().follows.add("10001|VIDEOAUTHOR|20002");
        VideoDetailActivity a = open("502", "办公室笑话");
        assertEquals(R.drawable.detail_guanzhu, shadowOf(a.findViewById(R.id.video_like_number).getBackground()).getCreatedFromResId());
        AppDriver.runUntil(a, 5000, x -> a.recommendAdapter.getPageInfo().getCount() > 0);
        a.findViewById(R.id.video_comment_number).performClick();
        AppDriver.idle(100);
        assertTrue(AppDriver.texts(a).contains("暂无评论，快来说说吧~"));
        a.findViewById(R.id.video_attention).performClick();
        AppDriver.runUntil(a, 5000, x -> servers.store().likes.contains("10001|VIDEO|502"));
        assertTrue(servers.store().likes.contains("10001|VIDEO|502"));

        ((EditText) a.findViewById(R.id.input_edittext)).setText("  好看  ");
        a.findViewById(R.id.button_ok).performClick();
        AppDriver.runUntil(a, 5000, x -> AppDriver.texts(x).contains("好看"));
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        boolean stored = false;
        for (Map<String, String> c : servers.store().comments) {
            stored |= "502".equals(c.get("resid")) && "10001".equals(c.get("uid"));
        }
        assertTrue(stored);

        // the own comment is deleted through its confirm dialog
        a.findViewById(R.id.userlayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_cancel).performClick();
        AppDriver.runUntil(a, 5000, x -> AppDriver.texts(x).contains("评论 (0)"));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        for (Map<String, String> c : servers.store().comments) {
            assertFalse("502".equals(c.get("resid")));
        }

        a.findViewById(R.id.video_share).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(d).clickOnItem(0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentPagesGoOnAfterAFailedPageAndStartOverOnAnotherVideo() throws Exception {
        servers.api.pageSize = 1;
        for (Map<String, String> c : new ArrayList<Map<String, String>>(servers.store().comments)) {
            if ("501".equals(c.get("resid"))) {
                Map<String, String> copy = new LinkedHashMap<String, String>(c);
                copy.put("id", c.get("id") + "4");
                copy.put("resid", "504");
                servers.store().comments.add(copy);
            }
        }
        VideoDetailActivity a = open("501", "猫咪的一天");
        AppDriver.runUntil(a, 5000, x -> a.recommendAdapter.getPageInfo().getCount() == 1);
        View more = a.recommendListView.getFooter().findViewById(R.id.refresh_footer_id);
        // page 2 fails, then the next tap asks for page 2 again
        try (ServerSocket s = new ServerSocket(0)) {
            LoadTask.defaultServerUrl = "http://127.0.0.1:" + s.getLocalPort() + "/SweetOrangeInvoker/action.tdo";
        }
        more.performClick();
        AppDriver.runUntil(a, 15000, x -> more.findViewById(R.id.tv_footer_click).getVisibility() == View.VISIBLE);
        LoadTask.defaultServerUrl = servers.api.url();
        more.performClick();
        AppDriver.runUntil(a, 5000, x -> a.recommendAdapter.getPageInfo().getCount() == 2);
        assertEquals(2, a.recommendAdapter.getPageInfo().getCount());
        // the recommended video's comments start again from page 1, and its page 2 follows
        a.featuredRow.findViewById(R.id.iv_left_image_selector).performClick();
        AppDriver.runUntil(a, 5000, x -> "504".equals(a.videoId) && a.recommendAdapter.getPageInfo().getCount() == 1);
        more.performClick();
        AppDriver.runUntil(a, 5000, x -> a.recommendAdapter.getPageInfo().getCount() == 2);
        assertEquals(2, a.recommendAdapter.getPageInfo().getCount());
    }

    @Test
    public void warnsWhenTheNetworkTurnsToMobileData() {
        VideoDetailActivity a = open("504", "城市夜景");
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        ShadowToast.reset();
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.idle(100);
        assertEquals("当前在2G/3G/4G环境下，请注意流量哦!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportOpensTheReportDialog() {
        VideoDetailActivity a = open("503", "红烧肉做法");
        a.findViewById(R.id.click_menu).performClick();
        assertEquals("退出登录", ((TextView) a.popupWindow.getContentView().findViewById(R.id.pop_cancel)).getText().toString());
        a.popupWindow.getContentView().findViewById(R.id.pop_cofirm).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("503", next.getStringExtra("RESID"));
    }
}
