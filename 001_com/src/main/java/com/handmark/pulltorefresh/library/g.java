/*
 * Scroll listener for P2RWaterFall. onScrolled caches the fully visible positions of each column,
 * and onScrollStateChanged turns them into the pull flags.
 */
package com.handmark.pulltorefresh.library;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class g extends RecyclerView.OnScrollListener {
	int[] a, b;
	final P2RWaterFall c;
	private final StaggeredGridLayoutManager d;

	g(P2RWaterFall fall, StaggeredGridLayoutManager layoutManager) {
		this.c = fall;
		this.d = layoutManager;
	}

	/**
	 * The footer listener receives d as it stood before this change, because d is only recomputed
	 * further down.
	 */
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		// 更新footer状态
		c.f.a(c.d);

		if (b != null) {
			c.c = (b[0] == 0);
		} else {
			c.c = true;
		}

		// Null until the first onScrolled, and until then d counts as true. Example: with 10 items
		// and last visible positions {8, 9}, 9 equals 10 - 1, so the list is at its end.
		if (a != null) {
			// One match of getItemCount() or getItemCount() - 1 against either entry is enough.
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
