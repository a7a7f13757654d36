/*
 * Callback that receives the new ScrollState whenever the scroll state changes.
 */
package com.ralsadex.media.app.widget;

/**
 * 拖拽时触发
 */
public interface OnScrollStateListener {

    public void onScrollStateChange(ScrollState scrollState);
}
