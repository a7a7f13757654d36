package com.ralsadex.media.app.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Turns gestures into HorizontalListView actions. Down and fling are delegated whole.
 */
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
        HorizontalListView.access$1400(list, true);
        list.setCurrentScrollState(AdapterHolderActivity.SCROLL_STATE_TOUCH_SCROLL);
        list.resetTouchState();
        // nextX takes the truncated distance while onScrollDelta gets the rounded one, e.g. 2.6
        // adds 2 to nextX and passes 3.
        list.nextX += (int) distanceX;
        list.onScrollDelta(Math.round(distanceX));
        list.requestLayout();
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        list.resetTouchState();
        AdapterView.OnItemClickListener onitemclicklistener = list.getOnItemClickListener();
        int i = list.getChildIndexAt((int) e.getX(), (int) e.getY());
        // Child index i becomes the adapter position by adding firstAdapterIndex, e.g. 10 + 2 =
        // 12. A handled item click returns true and skips clickListener.
        if (i >= 0 && !list.touchBlocked) {
            View child;
            child = list.getChildAt(i);
            int p = list.firstAdapterIndex + i;
            if (onitemclicklistener != null) {
                onitemclicklistener.onItemClick(list, child, p, list.adapter.getItemId(p));
                return true;
            }
        }
        // Reached when no child was hit or no item listener is set. The result is still false.
        if (list.clickListener != null && !list.touchBlocked) {
            list.clickListener.onClick(list);
        }
        return false;
    }

    public void onLongPress(MotionEvent e) {
        View childview;
        list.resetTouchState();
        int i = list.getChildIndexAt((int) e.getX(), (int) e.getY());
        if (i >= 0 && !list.touchBlocked) {
            childview = list.getChildAt(i);
            AdapterView.OnItemLongClickListener onitemlongclicklistener = list.getOnItemLongClickListener();
            if (onitemlongclicklistener != null) {
                int j = list.firstAdapterIndex + i;
                // Haptic feedback (0, the long-press constant) plays only when the listener
                // returns true.
                if (onitemlongclicklistener.onItemLongClick(list, childview, j, list.adapter.getItemId(j)))
                    list.performHapticFeedback(0);
            }
        }
    }
}
