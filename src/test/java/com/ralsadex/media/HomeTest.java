package com.ralsadex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.P2RLV;
import com.handmark.pulltorefresh.library.P2RWaterFall;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.fragment.BaseFragment;
import com.ralsadex.media.app.net.LoadTask;
import com.ralsadex.media.app.util.RequestManager;

import java.net.ServerSocket;
import java.util.function.Predicate;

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
 * The first-run guide and the home screen: the shell, its four tabs filled from the stand-in API server, and the
 * main broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static Servers servers;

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
        ApiConstants.netInfo = null;
        SessionHolder.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void cancelRequests() {
        RequestManager.getInstance().cancelAll();
    }

    private static MainActivity home(Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        }
        return (MainActivity) AppDriver.start(intent);
    }

    private static void waitFor(Activity a, Predicate<Activity> done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.test(a) && System.currentTimeMillis() < end) {
            AppDriver.idle(50);
        }
        assertTrue(AppDriver.texts(a).toString(), done.test(a));
    }

    private static Predicate<Activity> shows(String text) {
        return a -> AppDriver.texts(a).contains(text);
    }

    /** Checks the tab's radio button and returns the tab's view once its fragment is shown. */
    private static View tab(MainActivity home, int tabId) {
        ((RadioButton) home.findViewById(tabId)).setChecked(true);
        AppDriver.idle(50);
        return ((BaseFragment) home.fragments.get(tabId)).rootView;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A finger drags the list down from its top and lets go. */
    private static void pullDown(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 900; y += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    /** The list comes to rest with its last row in sight. */
    private static void lastItemSeen(P2RLV list) {
        ListView lv = list.getRefreshableView();
        int count = lv.getAdapter().getCount();
        ((AbsListView.OnScrollListener) list).onScroll(lv, count - 1, 1, count);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static int rowsOf(P2RLV list) {
        ListView lv = list.getRefreshableView();
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    @Test
    public void launcherLeadsThroughGuideToHome() {
        Activity top = AppDriver.runUntil(AppDriver.launch(), 20000, a -> a instanceof UserGuideActivity);
        assertTrue(top instanceof UserGuideActivity);
        ViewPager pager = top.findViewById(R.id.vp_guide);
        View start = top.findViewById(R.id.bt_guide_start);
        assertNotEquals(View.VISIBLE, start.getVisibility());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        top = AppDriver.runUntil(top, 20000, shows("主播小橙"));
        assertTrue(top instanceof MainActivity);
        assertTrue(AppDriver.texts(top).contains("热门直播"));
    }

    @Test
    public void pushedVideoOpensAndBackTwiceExits() {
        Bundle content = new Bundle();
        content.putInt("flag", 3);
        content.putString("value", "501");
        MainActivity home = home(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("content", content));
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            AppDriver.idle(50);
            opened = started();
        }
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("501", opened.getStringExtra("videoid"));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        // volume keys are left to the system
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void loggedInHomeOpensTodaysSignIn() {
        MyApplication.getInstance().debugMode = true;
        SessionHolder.userId = "10001";
        home(null);
        Intent opened = null;
        for (int i = 0; i < 200 && opened == null; i++) {
            AppDriver.idle(50);
            opened = started();
        }
        assertEquals(SigninActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.hasExtra("SignResultData"));
    }

    @Test
    public void discoveryFailedReplyShowsRetryAndBannerOpensItsPage() throws Exception {
        String closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = "http://127.0.0.1:" + s.getLocalPort() + "/SweetOrangeInvoker/action.tdo";
        }
        LoadTask.defaultServerUrl = closed;
        MainActivity home = home(null);
        View retry = home.findViewById(R.id.retry);
        waitFor(home, a -> retry.getVisibility() == View.VISIBLE);

        LoadTask.defaultServerUrl = servers.api.url();
        retry.performClick();
        waitFor(home, shows("主播小橙"));
        assertEquals(View.GONE, retry.getVisibility());

        ViewPager banners = home.findViewById(R.id.discovery_banner_pager);
        started();
        banners.getChildAt(0).performClick();
        Intent opened = started();
        assertEquals(AdvWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(servers.store().base + "/web/welcome.html", opened.getStringExtra("URL"));

        home.findViewById(R.id.movie_search).performClick();
        opened = started();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.hasExtra("MAINSEARCHENTITY"));
        home.findViewById(R.id.title_favorite).performClick();
        assertEquals(RankingActivity.class.getName(), started().getComponent().getClassName());

        // The saved reply is shown at once the next time, even with no server.
        LoadTask.defaultServerUrl = closed;
        MainActivity again = home(null);
        AppDriver.idle(50);
        assertTrue(AppDriver.texts(again).contains("主播小橙"));
    }

    @Test
    public void discoveryLoadsMoreRecommendations() {
        servers.api.pageSize = 2;
        MainActivity home = home(null);
        waitFor(home, shows("主播小橙"));
        P2RLV list = (P2RLV) home.findViewById(R.id.discovery_list);
        int before = rowsOf(list);
        lastItemSeen(list);
        // the next page adds a row of two under the shown sections
        waitFor(home, a -> rowsOf(list) == before + 1);
    }

    @Test
    public void liveTabPagesWithLoadMoreAndPullRefresh() {
        servers.api.pageSize = 1;
        MainActivity home = home(null);
        View live = tab(home, R.id.rb_home_tab_live);
        waitFor(home, shows("游戏"));
        P2RLV list = (P2RLV) live.findViewById(R.id.listView);
        waitFor(home, a -> rowsOf(list) == 1);

        lastItemSeen(list);
        waitFor(home, a -> rowsOf(list) == 2);

        pullDown(list);
        waitFor(home, a -> rowsOf(list) == 1 && !list.isRefreshing());
    }

    @Test
    public void videoTabPagesAndRowOpensVideo() {
        servers.api.pageSize = 1;
        MainActivity home = home(null);
        View video = tab(home, R.id.rb_home_tab_video);
        waitFor(home, shows("搞笑"));
        RecyclerView grid = ((P2RWaterFall) video.findViewById(R.id.waterfall)).getViewInstance();
        waitFor(home, a -> grid.getAdapter().getItemCount() == 1);

        grid.smoothScrollBy(0, 200);
        waitFor(home, a -> grid.getAdapter().getItemCount() == 2);

        started();
        waitFor(home, a -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.rlt_container).performClick();
        Intent opened = started();
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("501", opened.getStringExtra("videoid"));
    }

    @Test
    public void meTabOffersLoginAndShowsBalance() {
        MainActivity home = home(null);
        View me = tab(home, R.id.rb_home_tab_me);
        waitFor(home, shows("点击登录"));
        started();
        me.findViewById(R.id.me_header).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        MyApplication.getInstance().notifyMainInterfaces(11, "balance", "25: ", null);
        assertTrue(AppDriver.texts(home).contains("25 T币"));
    }

    @Test
    public void mainBroadcastsSwitchTabAndReportFollow() {
        MainActivity home = home(null);
        waitFor(home, shows("热门直播"));
        moreOf(home, "热门视频").performClick();
        AppDriver.idle(50);
        assertTrue(((RadioButton) home.findViewById(R.id.rb_home_tab_video)).isChecked());
        tab(home, R.id.rb_home_tab_discovery);
        moreOf(home, "热门直播").performClick();
        AppDriver.idle(50);
        assertTrue(((RadioButton) home.findViewById(R.id.rb_home_tab_live)).isChecked());

        // a room of a platform plug-in (302, anchor 20002) is opened, then the plug-in reports a follow
        AppDriver.runUntil(AppDriver.start(new Intent(home, OpenLiveRoomActivity.class).putExtra("RESID", "302")), 15000,
                x -> x instanceof PlugInsDownloadActivity);
        home.sendBroadcast(new Intent("action_follow").putExtra("result", true));
        waitFor(home, a -> servers.store().follows.toString().contains("LIVEAUTHOR|20002"));
    }

    /** The 更多 link of the Discovery section with the given title, scrolled into sight. */
    private static View moreOf(MainActivity home, String title) {
        ListView lv = ((P2RLV) home.findViewById(R.id.discovery_list)).getRefreshableView();
        java.util.ArrayList<View> found = new java.util.ArrayList<View>();
        for (int row = 0; found.isEmpty() && row < lv.getCount(); row++) {
            lv.setSelection(row);
            AppDriver.idle(20);
            lv.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        }
        return ((View) found.get(0).getParent()).findViewById(R.id.tv_action);
    }
}
