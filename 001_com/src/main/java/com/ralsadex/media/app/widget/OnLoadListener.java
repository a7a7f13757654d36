package com.ralsadex.media.app.widget;

// Callback for loading more list items
public interface OnLoadListener {

    /**
     * LoadListView calls this once per load and not again until hideLoading or onLoadFinished
     * clears its loading state.
     */
    public void onLoad();

}
