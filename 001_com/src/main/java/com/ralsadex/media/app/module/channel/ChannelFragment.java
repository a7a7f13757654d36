/*
 * Builds a tabbed pager with one WaterfallFragment per channel section, and routes requests and
 * results between those tabs and a ChannelPresenter. onAction turns channel, list-load,
 * list-change, refresh, more and pager actions into presenter calls or direct redraws. The
 * presenter's callback answers through onResult, which builds the tabs after a channel load, fills
 * or empties one tab after a list load, and shows retry views on errors. The listener objects in
 * this package call onAction with currentIndex, which PageChangeListener keeps in step with the
 * pager. onCreateView must run first, because setupPager creates the presenter and starts the
 * first channel load.
 */
package com.ralsadex.media.app.module.channel;

import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.ralsadex.media.R;
import com.ralsadex.media.app.adapter.FragmentListPagerAdapter;
import com.ralsadex.media.app.bean.ChannelRow;
import com.ralsadex.media.app.bean.ChannelItem;
import com.ralsadex.media.app.fragment.BaseFragment;
import com.ralsadex.media.app.fragment.WaterfallFragment;
import com.ralsadex.media.app.g.ActionListener;
import com.ralsadex.media.app.listener.ResultListener;
import com.ralsadex.media.app.ui.UILoading;
import com.ralsadex.media.app.ui.UIViewPager;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one WaterfallFragment tab per section. Presenter results arrive in onResult, and user
 * actions go through onAction.
 */
public class ChannelFragment extends BaseFragment implements ActionListener {

	private TabPageIndicator tabIndicator;
	private FragmentListPagerAdapter adapter;
	private List<WaterfallFragment> fragments;
	UIViewPager viewPager;
	/**
	 * Index of the tab that pull-refresh and load-more act on. It is package-visible so the
	 * listener classes can read it, and PageChangeListener writes it.
	 */
	int currentIndex;
	private UILoading loading;
	private ChannelPresenter presenter;
	/**
	 * Set in onDestroyView so that presenter results arriving after the views and lists are nulled
	 * are dropped at the top of onResult.
	 */
	private boolean destroyed = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_media, container, false);
		// bindViews must run before setupPager, which uses viewPager, tabIndicator and loading
		// right away.
		bindViews();
		setupPager();
		setupListeners();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Set before the fields are nulled, so a late onResult returns early instead of touching a
		// null pager or list.
		destroyed = true;
		viewPager = null;
		fragments = null;
		adapter = null;
	}

	public void bindViews() {
		tabIndicator = (TabPageIndicator) findChildView(R.id.indicator);
		viewPager = (UIViewPager) findChildView(R.id.pager);
		loading = (UILoading) findChildView(R.id.loading);
	}

	public void setupPager() {
		// The intent is null here, and ChannelPresenter.initData still creates an empty item list,
		// so getChannelData is non-null from this point on.
		presenter = new ChannelPresenter(getActivity(), this, null);
		fragments = new ArrayList<WaterfallFragment>();
		adapter = new FragmentListPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(pageChangeListener);
		currentIndex = viewPager.getCurrentItem();
		loading.showEmpty();
		destroyed = false;
		// Only starts the request; the tabs are built later, when onResult receives
		// ACTION_CHANNEL_LOAD.
		onAction("ACTION_CHANNEL_LOAD", 0, null);
	}

	public void setupListeners() {
		
	}

	/**
	 * These listener fields are created with the fragment, before onCreateView, and each one calls
	 * back into this fragment when it fires.
	 */
	private OnPageChangeListener pageChangeListener = new PageChangeListener(this);

	private OnRefreshListener<RecyclerView> refreshListener = new ListRefreshListener(this);

	private com.handmark.pulltorefresh.library.i loadMoreListener = new LoadMoreListener(this);

	private com.handmark.pulltorefresh.library.h refreshStateListener = new RefreshStateListener(
			this);

	// 页面(WaterfallFragment)的加载请求交给onAction
	private ResultListener pageListener = new ResultListener() {
		@Override
		public void onResult(String action, int position, Object data) {
			onAction(action, position, data);
		}

		@Override
		public void onEvent(String action, int position, Object data) {
		}
	};

	@Override
	public void onResult(String action, int position, Object object) {
		if (destroyed) {
			return;
		} else if ("ACTION_CHANNEL_LOAD".equals(action)
				&& presenter.getChannelData() != null
				&& presenter.getChannelData().getItems() != null) {
			// Rebuilds every tab from scratch, passing i as the tab's position. For example, 4
			// sections give 4 new fragments at positions 0 to 3.
			fragments.clear();
			for (int i = 0, size = presenter.getChannelData().getItems()
					.size(); i < size; i++) {
				WaterfallFragment fragment = new WaterfallFragment();
				fragment.setParams(((ChannelItem) presenter.getChannelData().getItems().get(i))
						.getName(), pageListener, i);
				fragment.setRefreshListener(refreshListener);
				fragment.setScrollListener(loadMoreListener);
				fragment.setPullListener(refreshStateListener);
				fragments.add(fragment);
			}
			adapter.setFragments(fragments);
			tabIndicator.a();
			// Returns to the first tab and resets currentIndex to 0. The ACTION_LIST_LOAD call
			// below then shows the rows that the callback already parsed for section 0.
			viewPager.setCurrentItem(currentIndex = 0);
			loading.hide();
			// load first item's data
			onResult("ACTION_LIST_LOAD", currentIndex, null);
		} else if ("ACTION_LIST_LOAD".equals(action)
				&& presenter.getChannelData() != null
				&& presenter.getChannelData().getItems() != null) {
			// Position must lie within both the section list and the fragment list; a result for
			// any other position is ignored.
			if (position >= 0
					&& position < presenter.getChannelData().getItems()
							.size() && position < fragments.size()) {
				ChannelItem sectionItem = (ChannelItem) presenter.getChannelData().getItems()
						.get(position);
				fragments.get(position).stopRefresh();
				// Rows that are present and non-empty are shown; null or empty rows show the tab's
				// empty state.
				if (sectionItem.getRows() != null
						&& sectionItem.getRows().size() > 0) {
					fragments.get(position).getLoading().hide();
					fragments.get(position).getAdapter().setItems(sectionItem.getRows());
				} else {
					fragments.get(position).getLoading().showEmpty();
				}
			}
		} else if ("ACTION_CHANNEL_ERROR".equals(action)) {
			// object is the request action that ChannelLoadCallback passes along, so the retry
			// button replays that same action through onAction.
			loading.showRetry(new ChannelRetryListener(this, object));
		} else if ("ACTION_NETWORK_ERROR".equals(action)) {
			Toast.makeText(getActivity(), getString(R.string.txt_network_error),
					Toast.LENGTH_SHORT).show();
			// With no sections yet, the whole page gets a retry view. Otherwise only the failing
			// tab is affected: it keeps any rows it already has and just stops refreshing, or
			// shows a per-tab retry if it has none.
			if (presenter.getChannelData().getItems().size() == 0) {
				loading.showRetry(new ChannelReloadListener(this, object));
			} else if (position >= 0
					&& position < presenter.getChannelData().getItems()
							.size() && position < fragments.size()) {
				ChannelItem sectionItem = (ChannelItem) presenter.getChannelData().getItems()
						.get(position);
				if (sectionItem.getRows() != null
						&& sectionItem.getRows().size() > 0) {
					fragments.get(position).getLoading().hide();
					fragments.get(position).stopRefresh();
				} else {
					fragments.get(position).getLoading().showRetry(
							new ItemRetryListener(this, object, position));
				}
			}
		}
	}

	@Override
	public void onAction(String action, int position, Object object) {
		if ("ACTION_CHANNEL_LOAD".equals(action)) {
			// Shows the empty state while the section list is requested again.
			loading.showEmpty();
			presenter.loadChannels();
		} else if (("ACTION_LIST_LOAD".equals(action) || "ACTION_LIST_CHANGE".equals(action))
				&& presenter.getChannelData() != null) {
			if (presenter.getChannelData().getItems() == null
					|| position < 0
					|| position >= presenter.getChannelData().getItems()
							.size()) {
				// Sends an out-of-range position to onResult, whose bounds check then leaves every
				// tab unchanged.
				onResult("ACTION_LIST_LOAD", position, null);
			} else {
				List<ChannelRow> categoryItems = ((ChannelItem) presenter.getChannelData()
						.getItems().get(position)).getRows();
				// A section with no rows yet fetches page 1. On a tab change with rows already
				// present, only the tab's loading view is hidden. On a load with rows present, the
				// tab is redrawn through onResult.
				if ((categoryItems == null || categoryItems.size() == 0)) {
					presenter.loadList(position);
				} else if ("ACTION_LIST_CHANGE".equals(action)) {
					fragments.get(position).getLoading().hide();
				} else {
					onResult("ACTION_LIST_LOAD", position, null);
				}
			}
		} else if ("ACTION_LIST_NEW".equals(action)
				&& presenter.getChannelData() != null) {
			if (presenter.getChannelData().getItems() == null
					|| position < 0
					|| position >= presenter.getChannelData().getItems()
							.size()) {
				return;
			} else {
				// Refresh always asks for page 1, whatever page the tab has reached.
				presenter.loadList(position);
			}
		} else if ("ACTION_LIST_MORE".equals(action)
				&& presenter.getChannelData() != null) {
			if (presenter.getChannelData().getItems() == null
					|| position < 0
					|| position >= presenter.getChannelData().getItems()
							.size()) {
				return;
			} else {
				// loadMore sends nothing once the section's current page reaches its total page
				// count.
				presenter.loadMore(position);
			}
		} else if ("ACTION_PAGER_CHANGE".equals(action)
				&& viewPager != null) {
			// Always jumps to the first tab; currentIndex is not changed here.
			viewPager.setCurrentItem(0);
		}
	}
}
