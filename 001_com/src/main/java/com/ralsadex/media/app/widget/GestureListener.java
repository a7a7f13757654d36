/*
 * Maps gesture callbacks onto HorizontalListView behaviour. Down and fling go straight to the
 * view's own handlers, and a scroll moves the horizontal offset. A tap or long press is matched to
 * the touched child and reported to the item listeners. Item and view clicks are skipped while
 * touchBlocked is set.
 */
package com.ralsadex.media.app.widget;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;

    GestureListener(HorizontalListView listView) {
    
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    	listView.setScrolling(true);
        listView.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        listView.releasePressedChild();
        // nextX adds up the drag distance. A positive distanceX (the finger moving left) advances
        // the offset, and requestLayout then places the children at the new position.
        listView.nextX += (int) distanceX;
        listView.applyScrollDelta(Math.round(distanceX));
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listView.releasePressedChild();

        AdapterView.OnItemClickListener listener = listView.getOnItemClickListener();
        // A negative index means no child was hit. Index plus firstItemPosition gives the adapter
        // position, e.g. visible child 2 with firstItemPosition 10 is item 12.
        int index = listView.getChildIndex((int) e.getX(), (int) e.getY());
        if (index >= 0 && !listView.touchBlocked) {
            View child = listView.getChildAt(index);
            int position = listView.firstItemPosition + index;
            if (listener != null) {
                listener.onItemClick(listView, child, position, listView.adapter.getItemId(position));
                return true;
            }
        }

        // A tap on empty space, or on an item with no item listener, falls through to the
        // view-level click listener and returns false.
        if (listView.viewClickListener != null && !listView.touchBlocked) {
            listView.viewClickListener.onClick(listView);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        listView.releasePressedChild();
        int index = listView.getChildIndex((int) e.getX(), (int) e.getY());

        if (index >= 0 && !listView.touchBlocked) {
            View child = listView.getChildAt(index);
            AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
            if (listener != null) {
                int position = listView.firstItemPosition + index;
                if (listener.onItemLongClick(listView, child, position, listView.adapter.getItemId(position))) {
                    listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }
    
}
