/*
 * Builds the home discovery screen: a title bar, a banner pager used as the list header, and a
 * sectioned pull-to-refresh list. onActivityCreated sets up the views, fills them from the cached
 * loginpage.xml, requests fresh data through RequestManager, and queues the first banner
 * auto-scroll message. Callback and listener classes hold this fragment and call loadSection,
 * updateIndicators, refreshIndicator, buildItems and setSectionVisibility, sharing the fields
 * here. buildItems turns the recommend, hot and new channel lists into rows for
 * SectionListAdapter.
 */
package com.ralsadex.media.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.P2RLV;
import com.ralsadex.media.MyApplication;
import com.ralsadex.media.PayResultCallback;
import com.ralsadex.media.R;
import com.ralsadex.media.app.adapter.BannerAdapter;
import com.ralsadex.media.app.adapter.CategoryConstants;
import com.ralsadex.media.app.adapter.SectionListAdapter;
import com.ralsadex.media.app.bean.AdvItem;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.bean.ChannelRow;
import com.ralsadex.media.app.device.ListEntry;
import com.ralsadex.media.app.net.LoadTask;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.DensityUtil;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apkplug.app.FrameworkInstance;

public class DiscoveryFragment extends BaseFragment implements PayResultCallback{

	ViewPager bannerPager;
	private LinearLayout indicatorLayout;
	private ArrayList<ImageView> indicators;
	BannerAdapter bannerAdapter;
	View headerView;
	P2RLV refreshList;
	SectionListAdapter listAdapter;
	private View loadingView, emptyView, retryButton;

	/**
	 * Channel lists from the latest parsed response: recommended, hot and new items, in the order
	 * buildItems lays them out.
	 */
	List<ChannelEntry> recommendList, hotList, newList;

	LoadTask loadTask;
	int pageNumber = 1;
	List<AdvItem> banners = new ArrayList<AdvItem>();
	int pageSize = 100;
	/**
	 * Set to true once the cached page has been parsed and put into the list adapter.
	 */
	boolean loaded = false;
	String filterType = "N";
	FrameworkInstance framework = MyApplication.getInstance().getFramework();

	/**
	 * Drives banner auto-scroll; scheduleAutoScroll sends it message 1.
	 */
	Handler autoScrollHandler = new DiscoveryHandler(this);

	private static final String TAG = DiscoveryFragment.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The views are looked up later in onActivityCreated rather than here, so that rootView already
		// exists when findChildView runs.
		rootView = inflater.inflate(R.layout.fragment_discovery, container, false);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulling these makes the null checks in initBanner, loadLoginPage and initList build new
		// ones against the recreated views.
		bannerPager = null;
		bannerAdapter = null;
		listAdapter = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: the state views must exist before loadLoginPage may show the loading
		// view, and initBanner must create headerView before initList adds it to the list and
		// loadLoginPage removes or re-adds it.
		initTitleBar();
		initStateViews();
		initBanner();
		initList();
		loadLoginPage();
		loadSection(0);
		scheduleAutoScroll();
	}

	/**
	 * Fills the screen from the cached copy of the last loginpage response before the network
	 * request in loadSection(0) returns. When the file is missing, only the loading view is shown
	 * and nothing else changes; a null parse result leaves everything as it is.
	 */
	private void loadLoginPage() {
		String loginResultFilePath = StorageUtil.getDataPath() + File.separator
				+ "loginpage.xml";
		Object[] args = null;
		try {
			args = ResponseParser.parseHomeResult(new FileInputStream(
					new File(loginResultFilePath)));
			if (args == null) {
				return;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			setSectionVisibility(View.VISIBLE, View.GONE, View.GONE);
			return;
		}
		// The parser returns an array whose slots 4 to 7 hold the banners and the recommend, hot
		// and new lists.
		banners = (ArrayList<AdvItem>) args[4];
		recommendList = (ArrayList<ChannelEntry>) args[5];
		hotList = (ArrayList<ChannelEntry>) args[6];
		newList = (ArrayList<ChannelEntry>) args[7];
		List<ChannelEntry> allItems = new ArrayList<ChannelEntry>();
		// The header is taken off and put back only when the first banner has a picture, so a
		// screen without real banners shows no banner header.
		refreshList.getRefreshableView().removeHeaderView(headerView);
		if (banners == null || banners.size() == 0
				|| TextUtils.isEmpty(banners.get(0).getPic())) {
			// A single empty AdvItem keeps the banner adapter non-empty when there is nothing to
			// show.
			banners = new ArrayList<AdvItem>();
			banners.add(new AdvItem());
		} else {
			refreshList.getRefreshableView().addHeaderView(headerView);
		}
		if (bannerAdapter == null)
			bannerAdapter = new BannerAdapter(getActivity(), banners);
		bannerAdapter.setBanners(banners);
		updateIndicators(banners);
		if (recommendList != null && recommendList.size() > 0) {
			recommendList.get(0).setSectionTag("0");
			allItems.addAll(recommendList);
		}
		if (hotList != null && hotList.size() > 0) {
			hotList.get(0).setSectionTag("1");
			allItems.addAll(hotList);
		}
		if (newList != null && newList.size() > 0) {
			// Only the first entry of each list gets a section tag: "0" for recommend, "1" for
			// hot, and "6" or "7" for new, depending on whether its item type is "2".
			newList.get(0).setSectionTag(
					"2".equals(newList.get(0).getItemType()) ? "6" : "7");
			allItems.addAll(newList);
		}
		if (listAdapter == null) {
			listAdapter = new SectionListAdapter(getActivity());
		}
		listAdapter.setItems(buildItems(recommendList, hotList, newList));
		loaded = true;
	}

	/**
	 * Types 0 and 2 reload the whole page from page 1; type 1 asks for the next recommend page
	 * while pageNumber has not passed pageSize, and marks the list footer as loading first.
	 */
	void loadSection(int type) {
		switch (type) {
		case 0:
		case 2:
			pageNumber = 1;
			RequestManager.getInstance().openUrl("loginpage",
					ParamBuilder.loginPageParams(),
					new DiscoveryLoginCallback(this, type));
			break;
		case 1:
			if (pageSize >= pageNumber) {
				refreshList.setResult(com.handmark.pulltorefresh.library.e.LOADING);
				RequestManager.getInstance().openUrl(
						"recommend",
						ParamBuilder.listParams("MIX_LV",
								" ", 
								new StringBuilder(String.valueOf(pageNumber)).toString()),
						new DiscoveryRecommendCallback(this));
			}
			break;
		}
	}

	/**
	 * headerView and indicatorLayout are kept if they already exist; the pager is looked up again
	 * each time and gets the shared banner adapter.
	 */
	private void initBanner() {
		if (headerView == null)
			headerView = View.inflate(getActivity(), R.layout.discovery_header, null);
		if (indicatorLayout == null) {
			indicatorLayout = (LinearLayout) headerView
					.findViewById(R.id.discovery_indicator_group);
		}
		bannerPager = (ViewPager) headerView
				.findViewById(R.id.discovery_banner_pager);
		if (bannerAdapter == null)
			bannerAdapter = new BannerAdapter(getActivity(), banners);
		bannerPager.setAdapter(bannerAdapter);
		bannerPager
				.setOnPageChangeListener(new DiscoveryPageChangeListener(this));
	}

	/**
	 * Hides the dots for zero or one banner; otherwise makes one dot per banner, with the first
	 * drawn as chosen and the rest given a left margin. headerView and indicatorLayout are created
	 * here if needed, because this can run before initBanner.
	 */
	void updateIndicators(List<AdvItem> banners) {
		if (banners == null || banners.size() <= 1) {
			if (headerView == null)
				headerView = View.inflate(getActivity(), R.layout.discovery_header, null);
			if (indicatorLayout == null)
				indicatorLayout = (LinearLayout) headerView
						.findViewById(R.id.discovery_indicator_group);
			indicatorLayout.setVisibility(View.GONE);
			return;
		}
		indicators = new ArrayList<ImageView>();

		ImageView imageView = new ImageView(getActivity());
		imageView.setImageResource(R.drawable.point_choose);
		indicators.add(imageView);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = DensityUtil
				.getDimensionPixelSize(R.dimen.descovery_viewpager_dot_spacing);
		for (int i = 0; i < banners.size() - 1; i++) {
			imageView = new ImageView(getActivity());
			imageView.setImageResource(R.drawable.point_normal);
			// One LayoutParams object is shared by every dot after the first, so they all get the
			// same spacing.
			imageView.setLayoutParams(params);
			indicators.add(imageView);
		}
		if (headerView == null)
			headerView = View.inflate(getActivity(), R.layout.discovery_header, null);
		if (indicatorLayout == null)
			indicatorLayout = (LinearLayout) headerView
					.findViewById(R.id.discovery_indicator_group);
		indicatorLayout.setVisibility(View.VISIBLE);
		indicatorLayout.removeAllViews();
		for (View k : indicators) {
			indicatorLayout.addView(k);
		}
		refreshIndicator();
	}

	/**
	 * Marks the dot for the current page. The page index is reduced modulo the banner count: with
	 * 3 banners and the pager on page 7, dot 1 is chosen.
	 */
	final void refreshIndicator() {
		if (indicators == null || indicators.size() == 0 || bannerPager == null
				|| banners == null || banners.size() == 0)
			return;
		for (ImageView k : indicators) {
			k.setImageResource(R.drawable.point_normal);
		}
		indicators.get(bannerPager.getCurrentItem() % banners.size())
				.setImageResource(R.drawable.point_choose);
	}

	/**
	 * Posts message 1 after 4000 ms; what happens on that message is decided by DiscoveryHandler.
	 */
	private void scheduleAutoScroll() {
		autoScrollHandler.sendEmptyMessageDelayed(1, 4000);
	}

	private void initTitleBar() {
		View titleBar = findChildView(R.id.discovery_title);
		TextView tv = (TextView) titleBar.findViewById(R.id.title_text);
		// The title text is set but then hidden; the bar shows only the ranking and search buttons
		// next to the visible movie_empty view.
		tv.setText("甜橙");
		tv.setVisibility(View.GONE);
		ImageView imageView = (ImageView) titleBar
				.findViewById(R.id.title_favorite);
		imageView.setBackgroundResource(R.drawable.btn_ranking_bg);
		imageView.setOnClickListener(new DiscoveryRankingClickListener(this));
		View view = titleBar.findViewById(R.id.movie_empty);
		view.setVisibility(View.VISIBLE);
		imageView = (ImageView) titleBar.findViewById(R.id.movie_search);
		imageView.setImageResource(R.drawable.search_layout_selector);
		imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(new DiscoverySearchClickListener(this));
	}

	/**
	 * Hides all three state views at first; later the callbacks switch them on through
	 * setSectionVisibility.
	 */
	private void initStateViews() {
		loadingView = findChildView(R.id.loading);
		loadingView.setVisibility(View.GONE);
		retryButton = findChildView(R.id.retry);
		retryButton.setOnClickListener(new DiscoveryRetryClickListener(this));
		retryButton.setVisibility(View.GONE);
		emptyView = findChildView(R.id.empty);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * headerView must already be inflated by initBanner, because it is added as a header before
	 * the adapter is set.
	 */
	private void initList() {
		refreshList = (P2RLV) findChildView(R.id.discovery_list);
		refreshList.getRefreshableView().addHeaderView(headerView);
		refreshList.setOnRefreshListener(new DiscoveryRefreshListener(this));
		refreshList.setOnLastItemVisibleListener(new DiscoveryLastItemListener(this));
		refreshList.setOnFooterClickListener(new DiscoveryFooterClickListener(this));
		if (listAdapter == null) {
			listAdapter = new SectionListAdapter(getActivity());
		}
		refreshList.setAdapter(listAdapter);
	}

	void setSectionVisibility(int loading, int empty, int retry) {
		loadingView.setVisibility(loading);
		emptyView.setVisibility(empty);
		retryButton.setVisibility(retry);
	}

	@Override
	public void onResult(int code, String title, String videoUrl) {
		System.out.println("DISCOVERY   openLiveActivity");
	}
	@Override
	public void onResultWithIntent(int code, String title, String videoUrl,
			Intent data) {

		
	}
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("DiscoveryFragment onResume");
		// This throws if the fragment is resumed after onDestroyView cleared listAdapter and before
		// onActivityCreated rebuilds it.
		listAdapter.notifyDataSetChanged();
	}
	/**
	 * Each non-empty list starts with a title row of viewTypes[2]. Recommend and hot then get grid
	 * rows of viewTypes[1] that start at every sixth index and hold 6 channels, or 3 when fewer
	 * than 6 remain. No row starts when fewer than 3 remain: with 10 items the rows are 0-5 and
	 * 6-8, and item 9 gets no row. New items go in pairs of viewTypes[0], with a single last
	 * entry: 5 items give rows (0,1), (2,3) and (4).
	 */
	List<? extends ListEntry> buildItems(List<ChannelEntry> recommendList, List<ChannelEntry> hotList, List<ChannelEntry> newList) {
		List $ = new ArrayList();
		//recommend
		//title 
		ChannelRow listEntry  = null;
		if(recommendList != null && recommendList.size() > 0){
			listEntry = new ChannelRow();
			listEntry.setViewType(CategoryConstants.viewTypes[2]);
			listEntry.setTitleRes(R.string.live_display);
			$.add(listEntry);
			int s = recommendList.size();

			for (int index = 0; index < s; index++) {
				// A row starts only on multiples of 6 and needs at least three items left from
				// index.
				if (index % 6 == 0 && index + 2 < s){
					listEntry = new ChannelRow();
					listEntry.setViewType(CategoryConstants.viewTypes[1]);
					List<ChannelEntry> channels = new ArrayList<ChannelEntry>();
					channels.add(recommendList.get(index));
					channels.add(recommendList.get(index + 1));
					channels.add(recommendList.get(index + 2));
					if (index + 5 < s) {
						channels.add(recommendList.get(index + 3));
						channels.add(recommendList.get(index + 4));
						channels.add(recommendList.get(index + 5));
					}
					listEntry.setEntries(channels);
					$.add(listEntry);
				}
			}
		}

		//hot
		//title 
		if(hotList != null && hotList.size() > 0){
			listEntry = new ChannelRow();
			listEntry.setViewType(CategoryConstants.viewTypes[2]);
			listEntry.setTitleRes(R.string.vod);
			$.add(listEntry);
			int s = hotList.size();
			for (int i = 0; i < s; i++) {
				if (i % 6 == 0 && i + 2 < s) {
					listEntry = new ChannelRow();
					listEntry.setViewType(CategoryConstants.viewTypes[1]);
					List<ChannelEntry> la = new ArrayList<ChannelEntry>();
					la.add(hotList.get(i));
					la.add(hotList.get(i + 1));
					la.add(hotList.get(i + 2));
					if (i + 5 < s) {
						la.add(hotList.get(i + 3));
						la.add(hotList.get(i + 4));
						la.add(hotList.get(i + 5));
					}
					listEntry.setEntries(la);
					$.add(listEntry);
				}
			}
		}

		//new
		//title 
		if(newList != null && newList.size() > 0){
			listEntry = new ChannelRow();
			listEntry.setViewType(CategoryConstants.viewTypes[2]);
			listEntry.setTitleRes(R.string.discovery_new);
			$.add(listEntry);
			int s = newList.size();
			for (int i = 0; i < s; i++) {
				// Each pair starts on an even index; the second entry is added only if it exists.
				if (i % 2 == 0){
					listEntry = new ChannelRow();
					listEntry.setViewType(CategoryConstants.viewTypes[0]);
					List<ChannelEntry>  ls  = new ArrayList<ChannelEntry>();
					ls.add(newList.get(i));
					if (i + 1 < s){
						ls.add(newList.get(i + 1));
					}
					listEntry.setEntries(ls);
					$.add(listEntry);
				}
			}
		}
		return $;
	}
	
}
