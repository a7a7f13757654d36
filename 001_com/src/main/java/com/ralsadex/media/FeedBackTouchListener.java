/*
 * Makes the feedback field's cursor visible on touch. It returns false so the field still receives
 * the touch and handles it as usual.
 */
package com.ralsadex.media;

import android.view.MotionEvent;
import android.view.View;

class FeedBackTouchListener
    implements android.view.View.OnTouchListener
{

    FeedBackTouchListener(FeedBackAct feedbackact)
    {
        act = feedbackact;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        act.contentEdit.setCursorVisible(true);
        return false;
    }

    final FeedBackAct act;
}
