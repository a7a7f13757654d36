package com.ralsadex.media.app.callback;

import android.view.View;

/**
 * Click and long-click events for a view at a given list position.
 */
public interface ViewActionListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
