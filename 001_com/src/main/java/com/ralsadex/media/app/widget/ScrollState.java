/*
 * The three scroll phases: idle, dragging with a finger, and flinging.
 */
package com.ralsadex.media.app.widget;

/**
 * 表示拖拽的状态
 */
public enum ScrollState {

    SCROLL_STATE_IDLE,
    SCROLL_STATE_TOUCH_SCROLL,
    SCROLL_STATE_FLING
}
