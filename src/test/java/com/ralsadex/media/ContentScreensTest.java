package com.ralsadex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.bean.AuthorInfo;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.bean.MediaType;
import com.ralsadex.media.app.db.HistoryDao;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.net.LoadTask;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.widget.LoadListView;
import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenuListView;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;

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
 * Search, rankings, watch history, follows and the author page, each from its own entry, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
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
    public void pointAtServer() throws Exception {
        // the history DAO and its database helper are process-wide singletons; each test has a new application
        for (String[] f : new String[][] { { "HistoryDao", "instance" }, { "HistoryDao", "dbHelper" }, { "DatabaseHelper", "instance" } }) {
            Field field = Class.forName("com.ralsadex.media.app.db." + f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        AppDriver.pointAt(servers);
        servers.api.pageSize = 20;
        SessionHolder.initialize(RuntimeEnvironment.getApplication());
        SessionHolder.setUserId("10001");
        SessionHolder.userId = "10001";
        MyApplication.getInstance().debugMode = true;
    }

    @After
    public void cancelRequests() {
        RequestManager.getInstance().cancelAll();
    }

    static Activity start(Class<?> c, Intent extras, String expected) {
        Intent i = new Intent(extras).setClass(RuntimeEnvironment.getApplication(), c);
        return AppDriver.runUntil(AppDriver.start(i), 15000, x -> AppDriver.texts(x).contains(expected));
    }

    static View withText(Activity a, String text) {
        ArrayList<View> out = new ArrayList<View>();
        a.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
    }

    @Test
    public void searchShowsHotWordsSavesHistoryAndFindsVideos() {
        MyApplication.getInstance().debugMode = false; // signed out: no daily sign-in, and a room tap leads to login
        start(MainActivity.class, new Intent(), "主播小橙").findViewById(R.id.movie_search).performClick();
        SearchActivity s = (SearchActivity) AppDriver.runUntil(AppDriver.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()), 15000, x -> AppDriver.texts(x).contains("旅行"));
        withText(s, "猫咪").performClick();
        assertTrue(HistoryDao.getInstanceWithContext(s).getSearchHistory(s).contains("猫咪"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("猫咪", next.getStringExtra("search"));
        Activity r = AppDriver.runUntil(AppDriver.start(next), 15000, x -> AppDriver.texts(x).contains("猫咪的一天"));
        assertTrue(AppDriver.texts(r).contains("猫咪的一天"));
        shadowOf((ListView) r.findViewById(R.id.search_result_video_list)).performItemClick(0);
        assertEquals("501", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("videoid"));
        // a search without hits lists the home screen's hot rooms under 热门直播
        ((TextView) r.findViewById(R.id.common_search_input)).setText("无此内容");
        r.findViewById(R.id.common_header_right_action).performClick();
        AppDriver.runUntil(r, 10000, x -> AppDriver.texts(x).contains("热门直播"));
        shadowOf((ListView) r.findViewById(R.id.search_result_live_list)).performItemClick(0);
        assertEquals("301", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("RESID"));
    }

    @Test
    public void searchMorePagesThroughResults() {
        servers.api.pageSize = 1;
        SearchMoreActivity m = (SearchMoreActivity) start(SearchMoreActivity.class,
                new Intent().putExtra("tag", 2).putExtra("search", "游戏"), "办公室笑话");
        LoadListView list = (LoadListView) m.findViewById(R.id.activity_search_more_result_list);
        list.onScroll(list, 0, list.getCount(), list.getCount());
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppDriver.runUntil(m, 10000, x -> AppDriver.texts(x).contains("游戏集锦"));
        assertEquals(2, m.videoItems.size());
        shadowOf(list).performItemClick(1);
        assertEquals("505", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("videoid"));
    }

    @Test
    public void rankingsShowTabsAndSwitchCategory() {
        RankingActivity r = (RankingActivity) start(RankingActivity.class, new Intent(), "主播小橙");
        assertTrue(AppDriver.texts(r).containsAll(java.util.Arrays.asList("人气榜", "主播榜", "新人榜", "游戏达人")));
        MyApplication.getInstance().debugMode = false; // signed out, a tap leads to login with the room's id
        r.findViewById(R.id.image_1).performClick();
        assertEquals("301", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("RESID"));
        r.findViewById(R.id.tv_titlebar_category).performClick();
        ListView rows = (ListView) r.categoryPopup.getContentView().findViewById(R.id.listView);
        shadowOf(rows).performItemClick(1);
        AppDriver.runUntil(r, 15000, x -> AppDriver.texts(x).contains("橙子"));
        assertTrue(AppDriver.texts(r).contains("土豪榜"));
        assertEquals("财富榜", ((TextView) r.findViewById(R.id.tv_titlebar_category)).getText().toString());
    }

    @Test
    public void rankingsAfterAFailedLoadKeepTheTitleAndRetry() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            LoadTask.defaultServerUrl = "http://127.0.0.1:" + s.getLocalPort() + "/SweetOrangeInvoker/action.tdo";
        }
        RankingActivity r = (RankingActivity) AppDriver.runUntil(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                RankingActivity.class)), 15000, x -> ((RankingActivity) x).retryLayout.getVisibility() == View.VISIBLE);
        r.findViewById(R.id.tv_titlebar_category).performClick();
        LoadTask.defaultServerUrl = servers.api.url();
        r.retryLayout.performClick();
        AppDriver.runUntil(r, 15000, x -> AppDriver.texts(x).contains("主播小橙"));
        assertTrue(AppDriver.texts(r).contains("人气榜"));
    }

    @Test
    public void historyListsWatchedVideosAndDeletesBySwipe() {
        MyApplication.getInstance().addRecentItem(new MediaItem("VIDEO", "萌宠日常", null, "501", "猫咪的一天"));
        HistoryActivity h = (HistoryActivity) start(HistoryActivity.class, new Intent(), "猫咪的一天");
        assertEquals("501", HistoryDao.getInstance().getAllVideos().get(0).getVideoId());
        assertTrue(((TextView) withText(h, "猫咪的一天")).getTextSize() > ((TextView) withText(h, "萌宠日常")).getTextSize());
        ((SwipeMenuListView) h.findViewById(R.id.media_list)).openMenu(0);
        AppDriver.idle(50);
        withText(h, "删除").performClick();
        AppDriver.idle(50);
        assertFalse(AppDriver.texts(h).contains("猫咪的一天"));
        assertTrue(HistoryDao.getInstance().getAllVideos().isEmpty());
        // 清空 empties the table and the app's copy of the list
        MyApplication.getInstance().addRecentItem(new MediaItem("VIDEO", "延时摄影", null, "504", "城市夜景"));
        start(HistoryActivity.class, new Intent(), "城市夜景").findViewById(R.id.feedback_send).performClick();
        assertTrue(HistoryDao.getInstance().getAllVideos().isEmpty());
        assertTrue(MyApplication.getInstance().getMainItems().isEmpty());
    }

    @Test
    public void followsListUnfollowsBySwipe() {
        servers.store().follows.add("10001|VIDEOAUTHOR|20002");
        AttentionActivity a = (AttentionActivity) start(AttentionActivity.class, new Intent(), "游戏达人");
        // the recommended reply refreshes the adapters, which closes an open menu: wait for it first
        AppDriver.runUntil(a, 5000, x -> a.attentionList.size() == 1 && !a.recommendList.isEmpty());
        ((SwipeMenuListView) a.findViewById(R.id.attention_list)).openMenu(0);
        AppDriver.idle(50);
        withText(a, "取消关注").performClick();
        AppDriver.runUntil(a, 5000, x -> a.attentionList.isEmpty());
        assertFalse(servers.store().follows.contains("10001|VIDEOAUTHOR|20002"));
        assertTrue(a.attentionList.isEmpty());
        // with nothing followed, each recommended author has a 关注 button
        assertTrue(AppDriver.texts(start(AttentionActivity.class, new Intent(), "美食家")).contains("关注"));
    }

    @Test
    public void authorPageListsVideosAndFollows() {
        AuthorInfo author = new AuthorInfo();
        author.setId("20003");
        author.setName("美食家");
        author.setType(MediaType.VIDEO);
        author.setAttentionFlag("N");
        AttentionItem item = new AttentionItem();
        item.setAuthor(author);
        Activity p = start(PersonalCenterActivity.class, new Intent().putExtra("attention_item", item), "红烧肉做法");
        assertTrue(AppDriver.texts(p).contains("城市夜景"));
        assertEquals("美食家", ((TextView) p.findViewById(R.id.author_name)).getText().toString());
        p.findViewById(R.id.author_follow).performClick();
        AppDriver.runUntil(p, 5000, x -> servers.store().follows.contains("10001|VIDEOAUTHOR|20003"));
        assertTrue(servers.store().follows.contains("10001|VIDEOAUTHOR|20003"));
    }
}
