/*
 * Wraps the same two-column vertical staggered RecyclerView in the pull-to-refresh base. Its
 * scroll listener j only updates the pull-ready flags c and d and calls the load-more listener e,
 * with no footer visibility callback. Register e before the list can come to rest, because j calls
 * it unchecked.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

public class P2RWaterFall4HomePage extends PullToRefreshBase {
	private RecyclerView b;
	k e;
	boolean c = true;
	/**
	 * Starts false, so a pull from the end is blocked until j has seen the list stop at its end.
	 */
	boolean d = false;

	@Override
	protected View createRefreshableView(Context context, AttributeSet attr) {
		return a(context, attr);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return d;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return c;
	}

	public RecyclerView getViewInstance() {
		return b;
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	protected RecyclerView a(Context context, AttributeSet attrs) {
		b = new RecyclerView(context, attrs);
		b.setId(R.id.recyclerView);
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
				StaggeredGridLayoutManager.VERTICAL);
		b.setLayoutManager(layoutManager);

		b.setOnScrollListener(new j(this, layoutManager));
		return b;
	}

	public P2RWaterFall4HomePage(Context context) {
		super(context);
	}

	public P2RWaterFall4HomePage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setScrollOnFooterListener(k listener) {
		this.e = listener;
	}
}
