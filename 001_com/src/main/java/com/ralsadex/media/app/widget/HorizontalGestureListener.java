/*
 * Turns GestureDetector callbacks into actions on a HorizontalListView. Down and fling go straight
 * to the list, and scroll moves its offset and asks for a new layout. Taps and long presses are
 * mapped to the child under the touch and passed to the list's item listeners. Every handler
 * except onDown and onFling first releases the pressed child, and touchBlocked on the list keeps
 * taps and long presses from reaching any listener.
 */
package com.ralsadex.media.app.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView list;

    HorizontalGestureListener(HorizontalListView horizontallistview) {
        super();
        this.list = horizontallistview;
    }

    public boolean onDown(MotionEvent e) {
        return list.handleDown(e);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velX, float velY) {
        return list.handleFling(e1, e2, velX, velY);
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        list.setScrolling(true);
        list.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        list.releasePressedChild();
        // nextX takes the truncated distance while applyScrollDelta gets the rounded one, e.g. 2.6
        // adds 2 to nextX and passes 3.
        list.nextX += (int) distanceX;
        list.applyScrollDelta(Math.round(distanceX));
        // The new offset only takes effect on the next layout pass, so one is requested after
        // every scroll step.
        list.requestLayout();
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        list.releasePressedChild();
        AdapterView.OnItemClickListener onitemclicklistener = list.getOnItemClickListener();
        // A negative index counts as no child hit, which leaves only the whole-view click listener
        // to run.
        int i = list.getChildIndex((int) e.getX(), (int) e.getY());
        // Child index i becomes the adapter position by adding firstItemPosition, e.g. 10 + 2 =
        // 12. A handled item click returns true and skips viewClickListener.
        if (i >= 0 && !list.touchBlocked) {
            View child;
            child = list.getChildAt(i);
            int p = list.firstItemPosition + i;
            if (onitemclicklistener != null) {
                onitemclicklistener.onItemClick(list, child, p, list.adapter.getItemId(p));
                return true;
            }
        }
        if (list.viewClickListener != null && !list.touchBlocked) {
            list.viewClickListener.onClick(list);
        }
        return false;
    }

    public void onLongPress(MotionEvent e) {
        View childview;
        list.releasePressedChild();
        int i = list.getChildIndex((int) e.getX(), (int) e.getY());
        if (i >= 0 && !list.touchBlocked) {
            childview = list.getChildAt(i);
            AdapterView.OnItemLongClickListener onitemlongclicklistener = list.getOnItemLongClickListener();
            if (onitemlongclicklistener != null) {
                int j = list.firstItemPosition + i;
                // Haptic feedback (0 is the long-press constant) plays only when the listener
                // returns true.
                if (onitemlongclicklistener.onItemLongClick(list, childview, j, list.adapter.getItemId(j)))
                    list.performHapticFeedback(0);
            }
        }
    }
}
