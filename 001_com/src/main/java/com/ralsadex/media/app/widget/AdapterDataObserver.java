/*
 * Relays adapter change notices to the owning HorizontalListView: it clears the low-data flag,
 * releases any pressed child, and forces a redraw and relayout. onChanged also marks the data as
 * changed, while onInvalidated calls reset instead.
 */
package com.ralsadex.media.app.widget;

import android.database.DataSetObserver;

/**
 * 列表数据变化时，观察者
 */
class AdapterDataObserver extends DataSetObserver {

	final HorizontalListView listView;

	AdapterDataObserver(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.dataChanged = true;
		listView.lowDataNotified = false;
		listView.releasePressedChild();
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		listView.lowDataNotified = false;
		listView.releasePressedChild();
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}

}
