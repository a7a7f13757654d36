/*
 * Wraps a RecyclerView, laid out as a two-column vertical staggered grid, in the pull-to-refresh
 * base, which only pulls vertically. On each scroll-state change, scroll listener g recomputes the
 * pull-ready flags and reports to listener f. It also calls e once the list comes to rest at its
 * last item. Register both listeners before scrolling settles, because g calls them without a null
 * check.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two-column staggered pull-to-refresh grid; isReadyForPullStart() returns c and isReadyForPullEnd()
 * returns d, and scroll listener g keeps both current.
 */
public class P2RWaterFall extends PullToRefreshBase {
	private RecyclerView b;
	i e;
	h f;
	/**
	 * Starts true so a pull from the top works before any scroll has been seen.
	 */
	boolean c = true;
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

		b.setOnScrollListener(new g(this, layoutManager));
		return b;
	}

	public P2RWaterFall(Context context) {
		super(context);
	}

	public P2RWaterFall(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(h listener) {
		this.f = listener;
	}
	
	public void setScrollOnFooterListener(i listener) {
		this.e = listener;
	}
}
