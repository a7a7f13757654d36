/*
 * Callback that receives the index of a selected item, as IndexClickListener reports it.
 */
package com.ralsadex.media.app.widget;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
