/*
 * Tracks visible item positions in a two-column StaggeredGridLayoutManager and turns them into
 * AuthorHeaderView's showHeader and showFollow flags. onScrolled fills the position arrays,
 * reusing the buffers handed to the constructor, and onScrollStateChanged reads them. When
 * scrolling comes to rest with showFollow set, the view's scrollFooterListener is invoked.
 */
package com.ralsadex.media.app.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    private final int[] firstBuffer;
    private final StaggeredGridLayoutManager layoutManager;
    private final int[] lastBuffer;
    /**
     * Holds the last visible position of each span, filled from findLastVisibleItemPositions.
     */
    int[] firstPositions;
    final AuthorHeaderView host;
    /**
     * Holds the first visible position of each span, filled from findFirstVisibleItemPositions.
     */
    int[] lastPositions;

    StaggeredScrollListener(AuthorHeaderView host, StaggeredGridLayoutManager layoutManger,
        int[] first, int[] last) {
        this.host = host;
        this.layoutManager = layoutManger;
        this.firstBuffer = first;
        this.lastBuffer = last;
    }

    @Override
    public void onScrollStateChanged(RecyclerView parent, int state) {
        boolean footShow = true;
        if (this.lastPositions != null) {
            AuthorHeaderView authorHeaderView = this.host;
            // The header shows only while span 0's first visible item is position 0, or before any
            // scroll has been seen.
            boolean atTop = this.lastPositions[0] == 0;
            authorHeaderView.showHeader = atTop;
        } else {
            this.host.showHeader = true;
        }
        if (this.firstPositions != null) {
            // the end is reached when one of the two columns shows the last or the one before last item
            boolean nearEnd = (this.layoutManager.getItemCount() + -1 == this.firstPositions[0]
                || this.layoutManager.getItemCount() == this.firstPositions[1]
                || this.layoutManager.getItemCount() + -1 == this.firstPositions[1])
                || this.layoutManager.getItemCount() == this.firstPositions[0];
            AuthorHeaderView authorHeaderView = this.host;
            // State 0 is idle, so showFollow needs both rest and the end check. With 20 items and
            // last positions [17, 19], it becomes true once scrolling stops.
            if (state != 0 || !nearEnd) {
                footShow = false;
            }
            authorHeaderView.showFollow = footShow;
        } else {
            this.host.showFollow = true;
        }
        if (state == 0 && this.host.showFollow) {
            this.host.scrollFooterListener.a();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // The buffers need one slot per span, and the reads of indexes 0 and 1 assume at least two
        // spans.
        this.lastPositions = this.layoutManager.findFirstVisibleItemPositions(this.firstBuffer);
        this.firstPositions = this.layoutManager.findLastVisibleItemPositions(this.lastBuffer);
    }
}
