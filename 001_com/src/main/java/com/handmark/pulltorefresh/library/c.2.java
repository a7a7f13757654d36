package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.view.View;

/**
 * Over-scroll helpers that work on one axis, chosen by the view's scroll direction.
 */
@TargetApi(9)
public final class c {

	/**
	 * Provides basic over-scroll handling. Call this when overscroll is about
	 * to take place.
	 *
	 * @param view
	 *            - View which is being over-scrolled
	 * @param deltaX
	 *            - Change in x due to touch.
	 * @param scrollX
	 *            - Current scroll position in x.
	 * @param deltaY
	 *            - Change in y due to touch.
	 * @param scrollY
	 *            - Current scroll position in y.
	 * @param isTouchEvent
	 *            - Whether scroll event is due to touch event.
	 */
	public static void a(m<?> view, int deltaX,
			int scrollX, int deltaY, int scrollY, boolean isTouchEvent) {
		// Range 0 with threshold 0 means any positive new scroll value counts as past the end.
		a(view, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
	}

	/**
	 * Provides basic over-scroll handling. Call this when overscroll is about
	 * to take place.
	 *
	 * @param pullToRefreshView
	 *            - View which is being over-scrolled
	 * @param deltaX
	 *            - Change in x due to touch.
	 * @param scrollX
	 *            - Current scroll position in x.
	 * @param deltaY
	 *            - Change in y due to touch.
	 * @param scrollY
	 *            - Current scroll position in y.
	 * @param scrollRange
	 *            - Max scroll position in the scroll direction.
	 * @param isTouchEvent
	 *            - Whether scroll event is due to touch event.
	 */
	public static void a(m<?> pullToRefreshView,
			int deltaX, int scrollX, int deltaY, int scrollY, int scrollRange,
                                  boolean isTouchEvent) {
		// Threshold 0 and scale 1, so any step past either edge counts.
		a(pullToRefreshView, deltaX, scrollX, deltaY, scrollY,
				scrollRange, 0, 1f, isTouchEvent);
	}

	/**
	 * Beyond an edge by more than fuzzyThreshold, the header moves by the scaled overshoot. Within
	 * fuzzyThreshold of either edge, the state resets.
	 */
	public static void a(m<?> pullToRefreshView,
			int deltaX, int scrollX, int deltaY, int scrollY, int scrollRange,
			int fuzzyThreshold, float scaleFactor, boolean isTouchEvent) {
		final int deltaValue, scrollValue, currentScrollValue;

		// Any direction other than HORIZONTAL uses the Y values.
		switch (pullToRefreshView.getPullToRefreshScrollDirection()) {
		case HORIZONTAL:
			deltaValue = deltaX;
			scrollValue = scrollX;
			currentScrollValue = pullToRefreshView.getScrollX();
			break;
		case VERTICAL:
		default:
			deltaValue = deltaY;
			scrollValue = scrollY;
			currentScrollValue = pullToRefreshView.getScrollY();
			break;
		}

		if (!pullToRefreshView.i()
				|| pullToRefreshView.j()) {
			return;
		}

		final q mode = pullToRefreshView.getMode();

		// Non-touch scroll with a real delta
		if (mode.b() && !isTouchEvent && deltaValue != 0) {
			// Example: scrollY 0 and deltaY -30 give -30, which is past the start when the
			// threshold is 0.
			final int newScrollValue = (deltaValue + scrollValue);

			if (newScrollValue < (0 - fuzzyThreshold)) {
				// Over-scrolled past the start
				if (mode.c()) {
					// The state changes only on the first step, while the view itself is still
					// unscrolled.
					if (currentScrollValue == 0) {
						// We're starting an overscroll, so update the state
						pullToRefreshView.a(
								y.OVERSCROLLING);
					}

					// The cast truncates toward zero: scale 0.5 on -31 gives -15.
					pullToRefreshView.setHeaderScroll((int) (scaleFactor * (currentScrollValue + newScrollValue)));
				}
			} else if (newScrollValue > (scrollRange + fuzzyThreshold)) {
				// Over-scrolled past the end
				if (mode.d()) {
					if (currentScrollValue == 0) {
						// We're starting an overscroll, so update the state
						pullToRefreshView.a(
								y.OVERSCROLLING);
					}

					// Only the part past scrollRange counts: range 500 and new value 540 give 40,
					// plus the current scroll.
					pullToRefreshView
							.setHeaderScroll((int) (scaleFactor * (currentScrollValue + newScrollValue - scrollRange)));
				}
			} else if (Math.abs(newScrollValue) <= fuzzyThreshold
					|| Math.abs(newScrollValue - scrollRange) <= fuzzyThreshold) {
				// Means we've stopped overscrolling, so return to reset
				pullToRefreshView.a(
						y.RESET);
			}
		} else if (isTouchEvent
				&& y.OVERSCROLLING == pullToRefreshView.getState()) {
			// Still over-scrolling when a touch event arrives, so reset
			pullToRefreshView.a(
					y.RESET);
		}
	}

	/**
	 * @param view
	 *            - View to check.
	 * @return true if this view is currently allowed to overscroll, false
	 *         otherwise.
	 */
	static boolean a(View view) {
		// Only OVER_SCROLL_NEVER blocks; ALWAYS and IF_CONTENT_SCROLLS both allow it.
		return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
	}
}
