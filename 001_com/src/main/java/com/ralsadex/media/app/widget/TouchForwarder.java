/*
 * Sends each touch on the views it is attached to into the HorizontalListView's gesture detector.
 * It returns whether the detector consumed the touch.
 */
package com.ralsadex.media.app.widget;

import android.view.MotionEvent;
import android.view.View;

class TouchForwarder implements View.OnTouchListener {

    final HorizontalListView listView;

    TouchForwarder(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }

}
