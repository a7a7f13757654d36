/*
 * Shows live channels as tabs over a pager, with one list page per channel category, and routes
 * user actions and server replies through two callbacks. onResult takes requests from tab changes,
 * pull-to-refresh, scroll-to-end and retry buttons, and asks LiveCategoryPresenter to load. The
 * presenter answers through onEvent, which builds the pages and pushes rows and paging state into
 * them. Page i of pageFragments is built for channel item i, so one index serves both lists. The
 * destroyed flag, set in onDestroyView, makes onEvent drop replies that arrive after the views are
 * gone.
 */
package com.ralsadex.media.app.module.livecategory;

import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.f;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.ralsadex.media.R;
import com.ralsadex.media.app.adapter.FragmentListPagerAdapter;
import com.ralsadex.media.app.bean.ChannelItem;
import com.ralsadex.media.app.bean.ChannelRow;
import com.ralsadex.media.app.fragment.BaseFragment;
import com.ralsadex.media.app.fragment.BaseListFragment;
import com.ralsadex.media.app.listener.ResultListener;
import com.ralsadex.media.app.ui.UILoading;
import com.ralsadex.media.app.ui.UIViewPager;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class LiveCategoryFragment extends BaseFragment implements ResultListener {
    private TabPageIndicator tabIndicator;
    UIViewPager viewPager;

    private UILoading loadingView;
    /**
     * Rebuilt on each channel-list reply with one page per channel item, in the same order.
     */
    private List<BaseListFragment> pageFragments; // list of fragment ,each for
                                              // a view pager
    private FragmentListPagerAdapter pagerAdapter;
    private LiveCategoryPresenter presenter;
    private boolean destroyed = false;
    /**
     * Index of the selected tab. Load-more and the footer retry use it because those callbacks
     * carry no page of their own.
     */
    int currentIndex;

    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            // Selecting a tab loads its first page if it has no rows yet; otherwise it just hides
            // the page's loading view.
            currentIndex = index;
            onResult("ACTION_LIST_CHANGE", index, null);
        }
    };

    private OnRefreshListener<ListView> refreshListener = new OnRefreshListener<ListView>() {
        // 下拉刷新
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Each page's refresh view carries its BaseListFragment as tag, which gives the index
            // of the page to reload.
            BaseListFragment p = (BaseListFragment) refreshView.getTag();
            if (p != null) {
                onResult("ACTION_LIST_NEW", p.getIndex(), null);
            }
        }

    };

    private OnLastItemVisibleListener loadMoreListener = new OnLastItemVisibleListener() {

        @Override
        public void onLastItemVisible() {
            // The last item can only show on the current page.
            onResult("ACTION_LIST_MORE", currentIndex, null);
        }
    };

    private f stateListener = new f() {

        // The footer button shows only after a failed load, so a click asks for the page again.
        @Override
        public void a() {
            onResult("ACTION_LIST_MORE", currentIndex, null);
        }

        public void onStateChange(com.handmark.pulltorefresh.library.e state, Object tag) {
            if (state == e.REFRESH_COMPLETED) {
                if (tag != null && tag instanceof PullToRefreshBase) {
                    PullToRefreshBase refreshView = (PullToRefreshBase) tag;
                    // Assumes each refresh view's tag is its BaseListFragment, as the refresh listener
                    // also does.
                    int index = ((BaseListFragment) refreshView.getTag()).getIndex();
                    // Mirrors the completed refresh onto the page that owns the refresh view.
                    pageFragments.get(index).setResult(e.REFRESH_COMPLETED);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_livecategory, null);
        // findViews must run first, because initViews uses the views and starts the first
        // channel-list request.
        findViews();
        initViews();
        setupListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set before the view references are cleared, so any later onEvent returns early.
        destroyed = true;
        viewPager = null;
        pageFragments = null;
        pagerAdapter = null;
    }

    public void findViews() {
        tabIndicator = (TabPageIndicator) findChildView(R.id.activity_tabpage);
        viewPager = (UIViewPager) findChildView(R.id.activity_viewpager);
        loadingView = (UILoading) findChildView(R.id.loading);
    }

    public void initViews() {
        // The presenter takes this fragment as its listener; no intent is passed.
        presenter = new LiveCategoryPresenter(getActivity(), this, null);
        pageFragments = new ArrayList<BaseListFragment>();
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(pageChangeListener);
        // Read before any pages exist; the channel reply resets it to 0.
        currentIndex = viewPager.getCurrentItem();
        loadingView.showEmpty();
        destroyed = false;
        // Starts the first channel-list request, whose reply arrives at onEvent.
        onResult("ACTION_CHANNEL_LOAD", 0, null);
    }

    public void setupListeners() {

    }

    @Override
    public void onResult(String event, int index, Object data) {
        if ("ACTION_CHANNEL_LOAD".equals(event)) {
            loadingView.showEmpty();
            presenter.loadChannelList();
        } else if (("ACTION_LIST_LOAD".equals(event) || "ACTION_LIST_CHANGE".equals(event))) {
            if (presenter.getChannels() != null) {
                if (presenter.getChannels().getItems() != null && index >= 0 && index < presenter.getChannels().getItems().size()) {
                    List<ChannelRow> list = ((ChannelItem) presenter.getChannels().getItems().get(index)).getRows();
                    // A page with no rows gets its first page requested. A page that already has
                    // rows is only uncovered on a tab change, or redrawn from its rows on
                    // ACTION_LIST_LOAD.
                    if (list == null || list.size() == 0) {
                        pageFragments.get(index).getLoadingView().showEmpty();
                        presenter.loadList(index);
                    } else if ("ACTION_LIST_CHANGE".equals(event)) {
                        pageFragments.get(index).getLoadingView().hide();
                    } else {
                        onEvent("ACTION_LIST_LOAD", index, null);
                    }
                }
            }
        } else if ("ACTION_LIST_NEW".equals(event)) {
            if (presenter.getChannels() != null) {
                if (presenter.getChannels().getItems() != null && index >= 0 && index < presenter.getChannels().getItems().size()) {
                    // Pull-to-refresh always asks for page 1 again, and the reply replaces the
                    // rows.
                    presenter.loadList(index);
                }
            }
        } else if ("ACTION_LIST_MORE".equals(event)) {
            if (presenter.getChannels() != null) {
                // loadMore returns false once the last page is loaded (page 3 of 3, for example),
                // so the footer shows LOADING only when a request is sent.
                if (presenter.getChannels().getItems() != null && index >= 0 && index < presenter.getChannels().getItems().size()
                        && presenter.loadMore(index)) {
                    pageFragments.get(index).setResult(e.LOADING);
                }
            }
        } else if ("ACTION_PAGER_CHANGE".equals(event)) {
            if (viewPager != null) {
                // Jumps back to the first tab; skipped once the view is destroyed.
                viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onEvent(String event, final int index, final Object data) {
        // Replies can arrive after onDestroyView(), when viewPager and pageFragments are null.
        if (destroyed) {
            return;
        }
        if ("ACTION_CHANNEL_LOAD".equals(event)) {
            if (presenter.getChannels() != null && presenter.getChannels().getItems() != null) {
                // Old pages are dropped and one BaseListFragment is built per channel item, each
                // given its index i so later events find the matching page.
                pageFragments.clear();
                int s = presenter.getChannels().getItems().size();
                for (int i = 0; i < s; i++) {
                    BaseListFragment p = new BaseListFragment();
                    p.initData(((ChannelItem) presenter.getChannels().getItems().get(i)).getName(), this, i);
                    p.setRefreshListener(refreshListener);
                    p.setLoadMoreListener(loadMoreListener);
                    p.setFooterListener(stateListener);
                    pageFragments.add(p);
                }
                pagerAdapter.setFragments(pageFragments);
                tabIndicator.a();
                // The pager returns to tab 0, whose rows came with the channel reply, and draws it
                // at once through ACTION_LIST_LOAD instead of requesting it.
                currentIndex = 0;
                viewPager.setCurrentItem(0);
                loadingView.hide();
                onEvent("ACTION_LIST_LOAD", currentIndex, null);
            }
        } else if ("ACTION_LIST_LOAD".equals(event)) {
            if (presenter.getChannels() != null && presenter.getChannels().getItems() != null) {
                // The index must fit both the channel items and the built pages before either is
                // read.
                if (index < 0 || index >= presenter.getChannels().getItems().size() || index >= pageFragments.size())
                    return;
                ChannelItem item = (ChannelItem) presenter.getChannels().getItems().get(index);
                // Paging state picks the footer: page 1 of 4 gives HAS_MORE, page 4 of 4 gives
                // NO_MORE, and page 0 of 0 also gives NO_MORE.
                if (item.getCurrentPage() < item.getTotalPage()) {
                    pageFragments.get(index).setResult(e.HAS_MORE);
                } else {
                    pageFragments.get(index).setResult(e.NO_MORE);
                }
                // With no rows, the page shows its empty loading view instead of the list.
                if (item.getRows() != null && item.getRows().size() > 0) {
                    pageFragments.get(index).getLoadingView().hide();

                    pageFragments.get(index).getAdapter().setItems(item.getRows());
                } else {
                    pageFragments.get(index).getLoadingView().showEmpty();
                }
            }
        } else if ("ACTION_CHANNEL_ERROR".equals(event)) {
            loadingView.showRetry(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data holds the failed action, ACTION_CHANNEL_LOAD, so the retry sends the
                    // channel-list request again.
                    onResult((String) data, 0, null);
                }
            });
        } else if ("ACTION_NETWORK_ERROR".equals(event)) {
            Toast.makeText(getActivity(), getString(R.string.toast_net_error), Toast.LENGTH_SHORT).show();
            // With no channels yet, the whole screen offers a retry; otherwise the failure is
            // shown on the page it belongs to.
            if (presenter.getChannels().getItems().size() == 0) {
                loadingView.showRetry(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onResult((String) data, 0, null);
                    }

                });
            } else if (index >= 0 && index < presenter.getChannels().getItems().size() && index < pageFragments.size()) {
                ChannelItem item = (ChannelItem) presenter.getChannels().getItems().get(index);
                // A page that already has rows keeps them: a failed refresh just ends the pull,
                // and a failed load-more sets the ERROR state.
                if (item.getRows() != null && item.getRows().size() > 0) {
                    pageFragments.get(index).getLoadingView().hide();

                    if ((data instanceof String) && "ACTION_LIST_NEW".equals(data)) {
                        pageFragments.get(index).setResult(e.REFRESH_COMPLETED);
                    } else {
                        pageFragments.get(index).setResult(e.ERROR);
                    }
                } else {
                    // An empty page gets its own retry, which repeats the failed action for the
                    // same index.
                    pageFragments.get(index).getLoadingView().showRetry(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            onResult((String) data, index, null);
                        }

                    });
                }
            }
        }
    }
}
