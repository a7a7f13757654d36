/*
 * Hosts one page of a pull-to-refresh waterfall list backed by a MultiTypeRecyclerAdapter and
 * leaves data loading to its owner. The owner calls setParams and the three listener setters
 * before the view is created, because onCreateView hands the listeners to the view once.
 * onCreateView then reports "ACTION_LIST_LOAD" with this page's index to the owner's
 * ResultListener. getAdapter, getLoading and stopRefresh give the owner access to the list, the
 * loading view and the refresh state.
 */
package com.ralsadex.media.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.P2RWaterFall;
import com.ralsadex.media.R;
import com.ralsadex.media.app.adapter.MultiTypeRecyclerAdapter;
import com.ralsadex.media.app.listener.ResultListener;
import com.ralsadex.media.app.ui.UILoading;

public class WaterfallFragment extends BaseFragment implements ResultListener {

	private P2RWaterFall waterFall;
	private MultiTypeRecyclerAdapter adapter;
	private UILoading loading;
	private ResultListener listener;
	private int index;
	private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<RecyclerView> refreshListener;
	private com.handmark.pulltorefresh.library.i scrollListener;
	private com.handmark.pulltorefresh.library.h pullListener;

	/**
	 * Must come before onCreateView; without it the load request is never forwarded and index
	 * stays 0.
	 */
	public void setParams(String type, ResultListener listener, int index) {
		tag = type;
		this.listener = listener;
		this.index = index;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_waterfall, container, false);
		initViews();
		setupRecyclerView();
		setListeners();
		onResult("ACTION_LIST_LOAD", index, null);
		return rootView;
	}

	public void initViews() {
		waterFall = (P2RWaterFall) findChildView(R.id.waterfall);
		loading = (UILoading) findChildView(R.id.loading);
	}

	public void setupRecyclerView() {
		adapter = new MultiTypeRecyclerAdapter(getContext());
		RecyclerView recyclerView = waterFall.getViewInstance();
		// With no item animator, rows do not animate when the adapter changes.
		recyclerView.setItemAnimator(null);
		recyclerView.setAdapter(adapter);
		// Starts in the empty state until data arrives.
		loading.showEmpty();
	}

	public void setListeners() {
		// Passes the field values current at view creation; setters called later do not reach the
		// view.
		waterFall.setOnRefreshListener(refreshListener);
		waterFall.setScrollOnFooterListener(scrollListener);
		waterFall.a(pullListener);
	}

	@Override
	public void onResult(String what, int from, Object obj) {
		// Only the load action is forwarded, tagged with this page's index rather than the from
		// argument.
		if ("ACTION_LIST_LOAD".equals(what) && listener != null) {
			listener.onResult("ACTION_LIST_LOAD", index, null);
		}
	}

	@Override
	public void onEvent(String what, int from, Object obj) {

	}

	public void setRefreshListener(com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<RecyclerView> refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setScrollListener(com.handmark.pulltorefresh.library.i scrollListener) {
		this.scrollListener = scrollListener;
	}

	public void setPullListener(com.handmark.pulltorefresh.library.h pullListener) {
		this.pullListener = pullListener;
	}

	public MultiTypeRecyclerAdapter getAdapter() {
		return adapter;
	}

	public UILoading getLoading() {
		return loading;
	}

	public void stopRefresh() {
		// Does nothing before onCreateView has run.
		if (waterFall != null) {
			waterFall.onRefreshComplete();
		}
	}

}
