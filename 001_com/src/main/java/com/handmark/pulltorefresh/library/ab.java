/*
 * ListView variant for API 9 and later that feeds each overscroll into c.a after the normal
 * ListView handling.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

@TargetApi(9)
final class ab extends aa {
	final z b;

	public ab(z parent, Context context,
                                AttributeSet attrs) {
		super(parent, context, attrs);
		this.b = parent;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {

		// The super result is returned unchanged, and the call below goes through c's overloads
		// with scroll range 0, fuzzy threshold 0 and scale 1.
		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX,
				scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollY, isTouchEvent);

		// Does all of the hard work...
		c.a(b, deltaX, scrollX, deltaY, scrollY,
				isTouchEvent);

		return returnValue;
	}
}
