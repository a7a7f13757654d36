/*
 * Requests a layout pass on the HorizontalListView each time it runs.
 */
package com.ralsadex.media.app.widget;

class LayoutRunnable implements Runnable {
	
	final HorizontalListView listView;
	
	LayoutRunnable(HorizontalListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void run() {
		listView.requestLayout();
	}
}
