package com.ralsadex.media.app.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout that keeps the bounds of its first layout pass and always lays out
 * its first child within those bounds.
 *
 */
public class FixedBoundsLayout extends FrameLayout{

    private boolean boundsPending = true;

    private int left;
    private int top;
    private int right;
    private int bottom;

    public FixedBoundsLayout(Context context) {
        super(context);
    }

    /**
     * Bounds from the first pass are kept for good, and later size changes are ignored. This needs
     * at least one child, and only child 0 is positioned.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (boundsPending) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;

            boundsPending = false;
        }

        View child = getChildAt(0);
        child.layout(0, 0, this.right - this.left, this.bottom - this.top);
    }

}
