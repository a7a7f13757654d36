/*
 * ListView that recovers from IndexOutOfBoundsException during drawing and touch dispatch, adds
 * the parent's footer view once, and sends setEmptyView to the parent view.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Internal ListView. Used to contain necessary work arounds which the
 * PullToRefresh library needs.
 */
public class aa extends ListView implements com.handmark.pulltorefresh.library.a.a_2 {
	final z a;
	/**
	 * Set once the footer is added, so repeated setAdapter calls do not add it twice.
	 */
	private boolean b = false;
	
	public aa(z parent, Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.a = parent;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		try {
			super.dispatchDraw(canvas);
		} catch (IndexOutOfBoundsException e) {
			// Shouldn't happen, but still recover
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			return super.dispatchTouchEvent(ev);
		} catch (IndexOutOfBoundsException e) {
			// Shouldn't happen, but still recover
			e.printStackTrace();
		}

		// Reached only after a caught exception; false reports the event as not handled.
		return false;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if(((z)a).d != null && !b) {
			addFooterView(((z)a).d, null, false);
			b = true;
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setEmptyView(View emptyView) {
		// Goes to the parent; setEmptyViewInternal is the route to ListView's own implementation.
		this.a.setEmptyView(emptyView);
	}

	@Override
	public void setEmptyViewInternal(View emptyView) {
		super.setEmptyView(emptyView);
	}

}
