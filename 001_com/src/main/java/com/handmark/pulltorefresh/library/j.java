/*
 * Scroll listener for P2RWaterFall4HomePage. onScrolled caches the first and last fully visible
 * positions of each column, and each scroll-state change turns them into the flags c and d.
 */
package com.handmark.pulltorefresh.library;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class j extends RecyclerView.OnScrollListener {
	int[] a, b;
	final P2RWaterFall4HomePage c;
	private final StaggeredGridLayoutManager d;

	j(P2RWaterFall4HomePage page, StaggeredGridLayoutManager layoutManager) {
		this.c = page;
		this.d = layoutManager;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		// c is true only when the first column's first fully visible item is position 0, or when
		// no scroll has happened yet.
		if (b != null) {
			c.c = (b[0] == 0);
		} else {
			c.c = true;
		}

		if (a != null) {
			boolean lastItem = (d.getItemCount() - 1 == a[0]
					|| d.getItemCount() == a[1]
					|| d.getItemCount() - 1 == a[1]
					|| d.getItemCount() == a[0]);
			c.d = (newState == RecyclerView.SCROLL_STATE_IDLE) && lastItem;
		} else {
			c.d = true;
		}

		if (newState == RecyclerView.SCROLL_STATE_IDLE && c.d) {
			c.e.a();
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		b = d.findFirstCompletelyVisibleItemPositions(new int[2]);
		a = d.findLastCompletelyVisibleItemPositions(new int[2]);
	}
}
