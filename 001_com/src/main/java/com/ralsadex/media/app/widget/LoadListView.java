/*
 * ListView that asks for more data when the user stops scrolling at the bottom, with a footer for
 * progress or an end-of-data marker. onScroll records the end of the visible range and the item
 * count, and onScrollStateChanged compares them once scrolling goes idle. A request sets the
 * loading flag and calls the OnLoadListener, which must be set beforehand. The caller ends each
 * load with hideLoading or onLoadFinished, which clear the flag so another load can start, and
 * marks the end of data with setFinish or onLoadFinished(true).
 */
package com.ralsadex.media.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ralsadex.media.R;

public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    // Children of the footer view
    private View finishedView;
    private View loadingView;

    private View footerView;
    private boolean finished;
    /**
     * Updated by onScroll; the count includes the footer row, since ListView counts footer views
     * among its items.
     */
    int totalCount = 0;
    int visibleEnd = 0;
    /**
     * Blocks a second load request until the current one is ended.
     */
    boolean loading = false;

    private OnLoadListener loadListener;

    public LoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadListView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates the footer and registers the scroll listener.
     * @param context
     */
    private void init(Context context) {
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, null);
        finishedView = footerView.findViewById(R.id.loading_finished);
        loadingView = footerView.findViewById(R.id.pull_to_refresh_progress);
        footerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        setOnScrollListener(this);
        addFooterView(footerView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Request more data once scrolling stops at the end of the list
        if (!finished && visibleEnd == totalCount && scrollState == SCROLL_STATE_IDLE
                && loading == false) {
            loading = true;
            footerView.setVisibility(View.VISIBLE);
            loadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        visibleEnd = firstVisibleItem + visibleItemCount;
        totalCount = totalItemCount;
    }

    /**
     * @param loadListener
     *            callback invoked when more items should be loaded
     */
    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * @param finished
     *            true when all data has been loaded
     */
    public void setFinish(boolean finished) {
        this.finished = finished;
        loadingView.setVisibility(View.GONE);
        finishedView.setVisibility(View.VISIBLE);
        footerView.setVisibility(VISIBLE);
    }

    /**
     * Hides the whole footer while more data may follow, but only the end marker once finished;
     * either way clears the loading flag so the next idle scroll at the end can load again.
     */
    public void hideLoading() {
        if (!finished) {
            footerView.setVisibility(View.GONE);
        } else {
            finishedView.setVisibility(View.GONE);
        }
        loading = false;
        invalidate();
    }

    /**
     * @param finish
     */
    public void onLoadFinished(boolean finish) {
        finished = finish;
        if (finish) {
            loadingView.setVisibility(View.GONE);
            finishedView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }

        loading = false;
        invalidate();
    }

   
}
