/*
 * Shows live-stream anchors as a horizontal strip of category tabs above a ViewPager with one page
 * per category. onCreateView builds the state views and the strip, then requests the category list
 * through RequestManager with an AnchorLoadCallback. The separate listener and callback classes
 * call back into the package-private methods here (createPageViews, initPager, showPage,
 * selectTab, loadItems), so those methods share this fragment's fields. Every page reuses the same
 * AnchorListAdapter, and showPage moves a freshly inflated pull-to-refresh list into the chosen
 * page.
 */
package com.ralsadex.media.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.P2RLV;
import com.ralsadex.media.MyApplication;
import com.ralsadex.media.R;
import com.ralsadex.media.app.adapter.AnchorListAdapter;
import com.ralsadex.media.app.adapter.CategoryAdapter;
import com.ralsadex.media.app.bean.Category;
import com.ralsadex.media.app.common.ScreenUtil;
import com.ralsadex.media.app.net.LoadTask;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.DensityUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import org.apkplug.app.FrameworkInstance;

public class AnchorFragment extends BaseFragment {

	private HorizontalListView categoryList;
	private ViewPager pager;
	private View loadingView, emptyView, retryButton;
	CategoryAdapter categoryAdapter;
	List<View> pageViews;
	/**
	 * The category adapter is built on this list, so filling it and notifying the adapter
	 * refreshes the tab strip; createPageViews makes one page per entry.
	 */
	List<Category> items = new ArrayList<Category>();

	/**
	 * Index of the highlighted tab; selectTab uses it to ignore taps on the tab that is already
	 * current.
	 */
	int selectedIndex = 0;
	int pageNumber = 1;
	int pageSize = 100;
	String filterType = " ";
	FrameworkInstance framework = null;

	boolean initialized = false;

	private static final String TAG = AnchorFragment.class.getSimpleName();

	P2RLV refreshList;
	AnchorListAdapter listAdapter;
	private AnchorBannerAdapter pagerAdapter;

	LoadTask loadTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_anchor,
				container, false);
		// initList (through initHeader) must run before loadItems, because loadItems(0, ...) calls
		// setSectionVisibility on views that initHeader looks up.
		initList();
		loadItems(0, "0");
		framework = ((MyApplication)getActivity().getApplication()).getFramework();
		return rootView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void initList() {
		initHeader();
		categoryList = (HorizontalListView) findChildView(R.id.anchor_categories);
		categoryAdapter = new CategoryAdapter(getActivity(), items);
		categoryList.setAdapter(categoryAdapter);
		categoryList.setOnItemClickListener(new AnchorItemClickListener(this));
		// Created once and kept across calls; showPage attaches this same adapter to every page's
		// list, so all category pages show one shared data set.
		if (null == listAdapter) {
			listAdapter = new AnchorListAdapter(getActivity(), null);
		}
	}

	final void initPager() {
		pager = (ViewPager) findChildView(R.id.anchor_pager);
		// Keeps only the neighbouring page alive on each side, so at most three category pages
		// hold views at once.
		pager.setOffscreenPageLimit(1);
		if (pagerAdapter == null) {
			pagerAdapter = new AnchorBannerAdapter(this);
		}
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new AnchorPageChangeListener(this));
	}

	/**
	 * Builds a new pull-to-refresh list on each call and wires the refresh, last-item and footer
	 * listeners, then replaces whatever page index held before.
	 */
	void showPage(int index) {
		System.gc();
		refreshList = (P2RLV) View.inflate(getActivity(), R.layout.anchor_refresh_list, null);
		refreshList.setOnRefreshListener(new AnchorRefreshListener(this));
		refreshList.setOnLastItemVisibleListener(new AnchorLastItemListener(this));
		refreshList.setOnFooterClickListener(new AnchorFooterClickListener(this));
		if (listAdapter == null) {
			listAdapter = new AnchorListAdapter(getActivity(), null);
		}
		ListView list = refreshList.getRefreshableView();
		if (list.getAdapter() == null) {
			refreshList.setAdapter(listAdapter);
		}
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
		refreshList.setLayoutParams(layoutParams);
		// createPageViews must already have run, and index must be below the number of categories
		// it saw.
		LinearLayout temp = (LinearLayout) pageViews.get(index);
		temp.removeAllViews();
		temp.addView(refreshList);
	}

	/**
	 * type 0 fetches the categories; 1, 2 and 3 fetch the live list for filter, where 3 requests
	 * the page in pageNumber and 1 and 2 start again at page 1.
	 */
	void loadItems(int type, String filter) {
		// Only one request is tracked; any earlier task is told it was cancelled before a new one
		// starts.
		if (loadTask != null) {
			loadTask.onCancelled();
			loadTask = null;
		}
		switch (type) {
		case 0:
			setSectionVisibility(View.VISIBLE, View.GONE, View.GONE);
			pageNumber = 1;
			RequestManager.getInstance().openUrl("livecategory", ParamBuilder.categoryParams(), new AnchorLoadCallback(this));
			break;
		// No break: case 1 scrolls to the top and shows the loading view, then falls through to
		// the same request as 2.
		case 1:
			if (refreshList != null) {
				((ListView) refreshList.getRefreshableView()).setSelection(0);
			}
			setSectionVisibility(View.VISIBLE, View.GONE, View.GONE);
		case 2:
		case 3:
			if (3 != type) {
				pageNumber = 1;
				pageSize = 100;
			}
			// Types 1 and 2 always request; type 3 requests only while pageNumber has not passed
			// pageSize, or when filterType is null or "2".
			if (3 != type || pageSize >= pageNumber || filterType == null || "2".equals(filterType)) {
				if (3 == type) {
					refreshList.setResult(com.handmark.pulltorefresh.library.e.LOADING);
				}
				RequestManager.getInstance().openUrl(
						"livelist",
						ParamBuilder.liveListParams(filter,
								new StringBuilder(String.valueOf(pageNumber)).toString()),
						new AnchorItemsCallback(this, type));
			}
			break;
		}
	}

	/**
	 * Every page starts as an empty inflated layout, one per category currently in items; showPage
	 * fills a page later.
	 */
	final void createPageViews() {
		pageViews = new ArrayList<View>();
		for (int i = 0; i < items.size(); i++) {
			View view = View.inflate(getActivity(), R.layout.anchor_page, null);
			pageViews.add(view);
		}
	}

	/**
	 * Taps on the current tab do nothing; otherwise the tab is highlighted first and then the
	 * pager is moved, whose page-change listener can react to it.
	 */
	public void selectTab(int index, View view) {
		if (selectedIndex != index) {
			highlightTab(view, index);
			selectedIndex = index;
			pager.setCurrentItem(index);
		}
	}

	public void highlightTab(View view, int index) {
		categoryAdapter.selectItem(view, index);
		// only scroll the strip when the tab sits at its left or right edge
		if (view.getX() > 0 && index < categoryList.getLastVisiblePosition()) {
			return;
		}
		// Centres the tab on screen: with a tab width of 200 px, a half screen of 540 px and index
		// 4, the scroll is 200 * 4.5 - 540 = 360.
		int width = DensityUtil.getDimensionPixelSize(R.dimen.anchor_title_item_width);
		int screenHalf = ScreenUtil.getScreenWidth(getActivity()) / 2;
		categoryList.scrollTo((int) (width * (index + 0.5) - screenHalf));
	}

	/**
	 * Arguments are View visibility constants applied in this order: loading indicator, empty
	 * view, retry button.
	 */
	void setSectionVisibility(int loading, int empty, int retry) {
		loadingView.setVisibility(loading);
		emptyView.setVisibility(empty);
		retryButton.setVisibility(retry);
	}

	final void initHeader() {
		loadingView = findChildView(R.id.loading);
		retryButton = findChildView(R.id.retry);
		retryButton.setOnClickListener(new AnchorRetryClickListener(this));
		emptyView = findChildView(R.id.empty);
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("AnchorActivity onResume");
		if(pagerAdapter!=null){
			pagerAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("AnchorFragment onActivityResult");
	}
	
}
