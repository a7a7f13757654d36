/*
 * After a layout pass, stores in cursorStep the horizontal distance between the first two
 * indicator children, then unregisters itself.
 */
package com.ralsadex.media;

import android.view.ViewTreeObserver;

class UserGuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UserGuideActivity activity;

    UserGuideLayoutListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        // For example, children whose left edges sit at 0 and 40 give a step of 40. At least two
        // children must exist.
        this.activity.cursorStep = this.activity.indicatorContainer.getChildAt(1).getLeft() - this.activity.indicatorContainer.getChildAt(0).getLeft();
        // The listener is removed after its first run, so later layouts do not recompute the step.
        this.activity.indicatorCursor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
