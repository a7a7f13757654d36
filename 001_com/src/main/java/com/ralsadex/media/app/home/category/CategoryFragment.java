/*
 * Shows one tab of the home screen: a tab strip over a pager whose pages are WaterfallFragments,
 * one per channel held by CategoryLoader. onResult turns user actions into loader requests, and
 * the loader's CategoryLoadCallback calls onEvent with the results. Setup fires
 * ACTION_CHANNEL_LOAD. When the channels arrive, onEvent builds the per-channel fragments and
 * fills the first one through ACTION_LIST_LOAD. Channel and list data live only in the loader's
 * ChannelList. A position is an index shared by the loader's items, the pager pages and the
 * fragments list.
 */
package com.ralsadex.media.app.home.category;

import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.h;
import com.handmark.pulltorefresh.library.i;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.ralsadex.media.R;
import com.ralsadex.media.app.adapter.FragmentListPagerAdapter;
import com.ralsadex.media.app.bean.ChannelItem;
import com.ralsadex.media.app.bean.ChannelRow;
import com.ralsadex.media.app.fragment.BaseFragment;
import com.ralsadex.media.app.fragment.WaterfallFragment;
import com.ralsadex.media.app.listener.ResultListener;
import com.ralsadex.media.app.ui.UILoading;
import com.ralsadex.media.app.ui.UIViewPager;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页中的单个tab页面
 *
 */
public class CategoryFragment extends BaseFragment implements ResultListener {

    private TabPageIndicator tabIndicator;

    UIViewPager viewPager;

    private UILoading loadingView;

    /**
     * Index of the pager page on screen; reset to 0 whenever the channel list is rebuilt.
     */
    int currentPage;

    private List<WaterfallFragment> fragments;
    private CategoryLoader presenter;

    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Set by onDestroyView so that loader replies arriving after the views are dropped are ignored
     * in onEvent.
     */
    private boolean paused = false;

    public void findViews() {
        tabIndicator = (TabPageIndicator) findChildView(R.id.indicator);
        viewPager = (UIViewPager) findChildView(R.id.pager);
        loadingView = (UILoading) findChildView(R.id.loading);
    }

    /**
     * Runs after findViews, since it wires the pager, indicator and loading view found there.
     * pageChangeListener is a field initializer, so it already exists here even though it is
     * declared further down.
     */
    public void setUpViews() {
        presenter = new CategoryLoader(getActivity(), this, null);
        fragments = new ArrayList<WaterfallFragment>();
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(pageChangeListener);
        currentPage = viewPager.getCurrentItem();
        loadingView.showEmpty();
        paused = false;
        // Starts the first channel request through the same onResult path that other actions use.
        onResult("ACTION_CHANNEL_LOAD", 0, null);
    }

    public void afterViews() {
    }

    private OnPageChangeListener pageChangeListener = new CategoryPageChangeListener(this);

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(String reqType, int index, Object response) {
        if ("ACTION_CHANNEL_LOAD".equals(reqType)) {
            loadingView.showEmpty();
            presenter.requestChannels();
        } else if ("ACTION_LIST_LOAD".equals(reqType)) {
            // An out-of-range index, or a channel that already has rows, goes straight to onEvent,
            // which either returns or shows the cached rows. Only a channel without rows triggers
            // a network request.
            if (presenter.getData() != null) {
                if (presenter.getData().getItems() == null || index < 0 || index >= presenter.getData().getItems().size()) {
                    onEvent("ACTION_LIST_LOAD", index, null);
                } else {
                    ChannelItem item = (ChannelItem) presenter.getData().getItems().get(index);
                    List<ChannelRow> rows = item.getRows();
                    if (rows == null || rows.size() == 0) {
                        presenter.requestList(index);
                    } else if ("ACTION_LIST_CHANGE".equals(reqType)) {
                        fragments.get(index).getLoading().hide();
                    } else {
                        onEvent("ACTION_LIST_LOAD", index, null);
                    }
                }
            }
        } else if ("ACTION_LIST_NEW".equals(reqType)) {
            // Indexes outside the channel list are dropped before asking the loader;
            // ACTION_LIST_NEW always fetches page 1 again.
            if (presenter.getData() != null) {
                if (presenter.getData().getItems() == null || index < 0 || index >= presenter.getData().getItems().size()) {
                    return;
                }
                presenter.requestList(index);
            }
        } else if ("ACTION_LIST_MORE".equals(reqType)) {
            if (presenter.getData() != null) {
                if (presenter.getData().getItems() == null || index < 0 || index >= presenter.getData().getItems().size()) {
                    return;
                }
                // The loader itself sends nothing once the channel's last page has been reached.
                presenter.requestMoreList(index);
            }
        } else if ("ACTION_PAGER_CHANGE".equals(reqType)) {
            if (viewPager != null) {
                // Jumps back to the first tab.
                viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onEvent(String reqType, int position, Object object) {
        // After onDestroyView the fragments list and the pager are null, so every event is dropped
        // here rather than touching them.
        if (paused) return;
        if ("ACTION_CHANNEL_LOAD".equals(reqType)) {
            if (presenter.getData() != null && presenter.getData().getItems() != null) {
                int size = presenter.getData().getItems().size();
                // Rebuilds every page from scratch. With 5 channels this creates 5 fragments at
                // positions 0 to 4, each given its index i so its own callbacks report the right
                // position.
                fragments.clear();
                for (int i = 0; i < size; i++) {
                    ChannelItem entry = (ChannelItem) presenter.getData().getItems().get(i);
                    WaterfallFragment fragment = new WaterfallFragment();
                    fragment.setParams(entry.getCategory(), this, i);
                    fragment.setRefreshListener(refreshListener);
                    fragment.setScrollListener(loadMoreListener);
                    fragment.setPullListener(retryListener);
                    fragments.add(fragment);
                }
                pagerAdapter.setFragments(fragments);
                tabIndicator.a();
                currentPage = 0;
                viewPager.setCurrentItem(currentPage);
                loadingView.hide();
                // Only the first channel's rows come with the channel reply, so only page 0 is
                // filled now. Other channels load when their index is requested.
                onEvent("ACTION_LIST_LOAD", currentPage, null);
            }
        } else if ("ACTION_LIST_LOAD".equals(reqType)) {
            if (presenter.getData() == null || presenter.getData().getItems() == null) {
                return;
            }
            // The position must be valid for both the loader's items and the fragments list, since
            // the two are filled separately.
            if (position < 0 || position >= presenter.getData().getItems().size() || position >= fragments.size()) {
                return;
            }
            ChannelItem item = (ChannelItem) presenter.getData().getItems().get(position);
            // The refresh animation stops whether or not rows arrived; a channel without rows
            // shows a retry view instead.
            fragments.get(position).stopRefresh();
            if (item.getRows() != null && item.getRows().size() > 0) {
                fragments.get(position).getLoading().hide();
                fragments.get(position).getAdapter().setItems(item.getRows());
            } else {
                fragments.get(position).getLoading().showRetry(null);
            }
        } else if ("ACTION_CHANNEL_ERROR".equals(reqType)) {
            // object is the failed request type string from CategoryLoadCallback, handed on to the
            // retry listener.
            loadingView.showNetworkError(new ChannelErrorRetryListener(this, object));
        } else if ("ACTION_NETWORK_ERROR".equals(reqType)) {
            Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            // With no channels at all, the error covers the whole tab; otherwise it is shown only
            // in the failed channel's page.
            if (presenter.getData().getItems().size() == 0) {
                loadingView.showNetworkError(new NetworkErrorRetryListener(this, object));
            } else if (position < 0 || position >= presenter.getData().getItems().size() || position >= fragments.size()) {
                return;
            } else {
                ChannelItem item = (ChannelItem) presenter.getData().getItems().get(position);
                // A channel that already shows rows keeps them and only ends its refresh; an empty
                // one gets an error view with a retry bound to its position.
                if (item.getRows() != null && item.getRows().size() > 0) {
                    fragments.get(position).getLoading().hide();
                    fragments.get(position).stopRefresh();
                } else {
                    fragments.get(position).getLoading().showNetworkError(new ListErrorRetryListener(this, object, position));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned first, then findViews, setUpViews and afterViews run in that order,
        // each relying on the previous step.
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        findViews();
        setUpViews();
        afterViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // paused is set together with the nulling of the fields, so onEvent stops at its first
        // check instead of reaching them.
        paused = true;
        viewPager = null;
        fragments = null;
        pagerAdapter = null;
    }

    /**
     * These three listeners are created along with the fragment and handed to every
     * WaterfallFragment built in onEvent.
     */
    private OnRefreshListener<RecyclerView> refreshListener = new CategoryRefreshListener(this);

    private i loadMoreListener = new CategoryLoadMoreListener(this);

    private h retryListener = new CategoryRetryListener(this);

}
