/*
 * Shows live channel categories as swipeable tabs, each a BaseListFragment page, and drives their
 * loading through string actions. Refresh, load-more, page-change and retry listeners call
 * onAction, which asks CategoryPresenter to send requests. The presenter's ResponseHandler reports
 * back through onResult, which either rebuilds all tabs or updates one tab's list and load state.
 * setupContent must run after bindViews, because it wires the views bound there, and it starts the
 * first channel load. currentIndex, read and written by the listeners, names the tab their actions
 * target.
 */
package com.ralsadex.media.app.i.a;

import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.f;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.ralsadex.media.R;
import com.ralsadex.media.app.adapter.FragmentListPagerAdapter;
import com.ralsadex.media.app.bean.ChannelRow;
import com.ralsadex.media.app.bean.ChannelItem;
import com.ralsadex.media.app.fragment.BaseFragment;
import com.ralsadex.media.app.fragment.BaseListFragment;
import com.ralsadex.media.app.g.ActionListener;
import com.ralsadex.media.app.ui.UILoading;
import com.ralsadex.media.app.ui.UIViewPager;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CategoryFragment
 * @Description: 频道视图
 */
public class CategoryFragment extends BaseFragment implements ActionListener,
    com.ralsadex.media.app.listener.ResultListener
{
    /**
     * Owns the channel list and is created in setupContent with this fragment as its callback, so
     * every response comes back through onResult.
     */
    private CategoryPresenter presenter;
    /**
     * Index of the selected tab. It is package-visible so TabPageChangeListener can update it and
     * the refresh and load-more listeners can read it when they fire.
     */
    int currentIndex;
    /**
     * True after onDestroyView. onResult then drops late responses, because viewPager, tabs and
     * adapter have been set to null by that point.
     */
    private boolean paused = false;

    private FragmentListPagerAdapter adapter;
    private TabPageIndicator tabIndicator;
    private OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

    UIViewPager viewPager;
    private List<BaseListFragment> tabs;

    /**
     * These listener objects are created once per fragment and handed to every tab, so each one
     * reads currentIndex when it fires rather than being bound to a single tab.
     */
    private OnRefreshListener<ListView> refreshListener = new ChannelRefreshListener(this);
    private OnLastItemVisibleListener loadMoreListener = new ListLoadMoreListener(this);
    private f loadMoreListener2 = new ListLoadMoreListener2(this);

    private UILoading loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_tab_category, null);

        bindViews();

        setupContent();

        onSetupDone();

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        paused = true;
        viewPager = null;
        tabs = null;
        adapter = null;
    }

    public void bindViews()
    {
        tabIndicator = (TabPageIndicator) findChildView(R.id.tabIndicator);
        viewPager = (UIViewPager) findChildView(R.id.tabViewPager);
        loading = (UILoading) findChildView(R.id.category_loading);
    }

    public void setupContent()
    {
        // No Intent is passed, and initModel starts from an empty item list, so tabs can only be
        // built once the channel response arrives.
        presenter = new CategoryPresenter(getActivity(), this, null);
        tabs = new ArrayList<BaseListFragment>();

        adapter = new FragmentListPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(pageChangeListener);

        // This is read before any tab exists. onResult resets it to 0 once the channels arrive.
        currentIndex = viewPager.getCurrentItem();

        // 加载频道
        loading.showEmpty();
        // Cleared so that results for this new view are handled again, including the channel load
        // started on the next line.
        paused = false;
        onAction("ACTION_CHANNEL_LOAD", 0, null);
    }

    public void onSetupDone()
    {

    }

    @Override
    public void onAction(String action, int position, Object data)
    {
        // The full-screen loading view stays up until onResult receives ACTION_CHANNEL_LOAD or an
        // error for this request.
        if ("ACTION_CHANNEL_LOAD".equals(action))
        {
            loading.showEmpty();
            presenter.loadChannels();
        }
        else if ("ACTION_LIST_LOAD".equals(action)
            || "ACTION_LIST_CHANGE".equals(action))
        {
            // 切换频道
            if (presenter.getCategories() != null)
            {
                if (presenter.getCategories().getItems() != null
                    && position >= 0
                    && position < presenter.getCategories().getItems().size())
                {
                    List<ChannelRow> list = presenter.getCategories()
                        .getItems().get(position).getRows();
                    // Rows that already exist are shown without a request, for example channel 0,
                    // which is filled from the channel response. An empty or missing list triggers
                    // a load of page 1.
                    if (list != null && list.size() != 0)
                    {
                        if ("ACTION_LIST_CHANGE".equals(action))
                        {
                            // On a tab switch the rows are already displayed, so only the tab's
                            // loading view is hidden.
                            tabs.get(position).getLoadingView().hide();
                        }
                        else
                        {
                            // Reuses the response path so the tab gets its HAS_MORE or NO_MORE
                            // state and its adapter is filled from the stored rows.
                            onResult("ACTION_LIST_LOAD", position,
                                null);
                        }
                    }
                    else
                    {
                        // The tab's own loading view stays up until ResponseHandler reports
                        // ACTION_LIST_LOAD or ACTION_NETWORK_ERROR for this position.
                        tabs.get(position).getLoadingView().showEmpty();
                        presenter.loadList(position);
                    }
                }
                else
                {
                    // onResult repeats the range check, so an out-of-range position changes no
                    // tab.
                    onResult("ACTION_LIST_LOAD", position, null);
                }
            }
        }
        else if ("ACTION_LIST_NEW".equals(action))
        {
            if (presenter.getCategories() != null)
            {
                if (presenter.getCategories().getItems() != null
                    && position >= 0
                    && position < presenter.getCategories().getItems().size())
                {
                    // Pull-to-refresh always asks for page 1. The view is updated only when the
                    // response arrives.
                    presenter.loadList(position);
                }
            }
        }
        else if ("ACTION_LIST_MORE".equals(action))
        {
            if (presenter.getCategories() != null)
            {
                if (presenter.getCategories().getItems() != null
                    && position >= 0
                    && position < presenter.getCategories().getItems().size())
                {
                    // loadMore returns false once the last page is loaded, so setResult is called
                    // only when a request was actually sent.
                    boolean request = presenter.loadMore(position);
                    if (request)
                    {
                        tabs.get(position).setResult(e.LOADING);
                    }
                }
            }
        }
        else if ("ACTION_PAGER_CHANGE".equals(action))
        {
            if (viewPager != null)
            {
                // Ignores position and data and always selects the first page.
                viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onResult(String action, int position, Object data)
    {
        if (paused)
        {
            return;
        }

        // With an empty item list the loop below builds no tabs, and the first list load finds no
        // position 0, so nothing more happens.
        if ("ACTION_CHANNEL_LOAD".equals(action)
            && presenter.getCategories() != null
            && presenter.getCategories().getItems() != null)
        {
            // 频道分类加载完成
            tabs.clear();

            int len = presenter.getCategories().getItems().size();
            for (int i = 0; i < len; i++)
            {
                BaseListFragment tab = new BaseListFragment();
                ChannelItem section = presenter.getCategories().getItems()
                    .get(i);
                // Each tab receives its channel name, this fragment as its listener and its own
                // index, which is the position it reports back.
                tab.initData(section.getName(), this, i);
                tab.setRefreshListener(refreshListener);
                tab.setLoadMoreListener(loadMoreListener);
                tab.setFooterListener(loadMoreListener2);
                tabs.add(tab);
            }

            // The adapter takes the new pages before the indicator is refreshed and page 0 is
            // selected.
            adapter.setFragments(tabs);
            tabIndicator.a();
            // Resets to the first tab. ChannelItem 0 already holds rows from the channel response, so
            // the following ACTION_LIST_LOAD shows them without a request.
            viewPager.setCurrentItem(currentIndex = 0);

            // The full-screen loading view is hidden only after the tabs exist.
            loading.hide();

            // 加载第一个频道数据
            onResult("ACTION_LIST_LOAD", currentIndex, null);

        }
        else if ("ACTION_LIST_LOAD".equals(action)
            && presenter.getCategories() != null
            && presenter.getCategories().getItems() != null
            && position >= 0
            && position < presenter.getCategories().getItems().size()
            && position < tabs.size())
        {
            // 频道数据加载完成
            ChannelItem section = presenter.getCategories().getItems()
                .get(position);
            // More pages exist while the page is below getTotalPage(). For example, page 2 with count
            // 5 gives HAS_MORE and page 5 gives NO_MORE.
            if (section.getCurrentPage() < section.getTotalPage())
            {
                tabs.get(position).setResult(e.HAS_MORE);
            }
            else
            {
                tabs.get(position).setResult(e.NO_MORE);
            }

            if (section.getRows() != null
                && section.getRows().size() > 0)
            {
                tabs.get(position).getLoadingView().hide();

                // The adapter receives the ChannelItem's row list itself. ResponseHandler replaces
                // that list on a refresh and appends to it on load more.
                tabs.get(position).getAdapter().setItems(section.getRows());
            }
            else
            {
                // A channel with no rows, for example one whose first page returned zero entries,
                // shows its empty view instead.
                tabs.get(position).getLoadingView().showEmpty();
            }

        }
        else if ("ACTION_CHANNEL_ERROR".equals(action))
        {
            // data holds the request tag that ResponseHandler passed, so tapping retry runs that
            // same action again at position 0.
            loading.showRetry(new ChannelErrorClickListener(this, data));
        }
        else if ("ACTION_NETWORK_ERROR".equals(action))
        {
            // 网络或服务器错误
            Toast.makeText(getActivity(), getString(R.string.string_network_error),
                Toast.LENGTH_SHORT).show();

            // An empty item list means the channel list itself never loaded, so the full-screen
            // view offers the retry. The toast above is shown in every network-error case.
            if (presenter.getCategories().getItems().size() == 0)
            {
                loading.showRetry(new NetworkErrorClickListener(this, data));
            }
            else if (position >= 0
                && position < presenter.getCategories().getItems().size()
                && position < tabs.size())
            {
                ChannelItem section = presenter.getCategories().getItems()
                    .get(position);
                // A tab that already has rows keeps them and only resets its load state. An empty
                // tab shows a retry view instead.
                if (section.getRows() != null
                    && section.getRows().size() > 0)
                {
                    tabs.get(position).getLoadingView().hide();

                    // 数据加载失败
                    if (data instanceof String
                        && "ACTION_LIST_NEW".equals(data))
                    {
                        // 刷新失败，重置为正常状态
                        tabs.get(position).setResult(
                            e.REFRESH_COMPLETED);
                    }
                    else
                    {
                        // 更多加载失败
                        tabs.get(position).setResult(e.ERROR);
                    }
                }
                else
                {
                    // For an empty tab, retry reissues the failed request's tag, ACTION_LIST_NEW
                    // or ACTION_LIST_MORE, for this same position.
                    tabs.get(position).getLoadingView()
                        .showRetry(new ListErrorClickListener(this, data, position));
                }
            }
        }
    }

    /** BaseListFragment, the page of each tab, reports its first load through onResult only. */
    @Override
    public void onEvent(String action, int position, Object data)
    {
    }
}
