/*
 * Applies over-scroll feedback to a pull-to-refresh view. The axis comes from the view's scroll
 * direction, and on that axis the delta is added to the passed scroll value. When the view's mode
 * allows it and no finger is down, passing below the start or beyond the range moves the header by
 * the excess, scaled by a ratio, and marks the state OVERSCROLLING. Landing near either edge
 * resets the state, and a new touch during over-scroll resets it as well. The shorter overloads
 * fill in range 0, border 0 and ratio 1.0.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(9)
public final class c {
	
	
	/**
	 * Shorthand that passes maxOverScrollRange 0, which the next overload completes with border 0
	 * and ratio 1.0.
	 */
	public static void a(final PullToRefreshBase<?> refreshableView, final int deltaX, final int scrollX, final int deltaY,
			final int scrollY, final boolean isTouching) {
		a(refreshableView, deltaX, scrollX, deltaY, scrollY, 0, isTouching);
	}
	

	/**
	 * Defaults maxOverScrollBorder to 0 and absDistanceRatio to 1.0f, so the header scroll equals
	 * the raw overscroll.
	 */
	public static void a(final PullToRefreshBase<?> refreshableView, final int deltaX, final int scrollX, final int deltaY,
			final int scrollY, final int maxOverScrollRange, final boolean isTouching) {
		a(refreshableView, deltaX, scrollX, deltaY, scrollY, maxOverScrollRange, 0, 1.0f, isTouching);
	}
	

	public static void a(final PullToRefreshBase<?> refreshableView, final int deltaX, final int scrollX, final int deltaY,
			final int scrollY, final int maxOverScrollRange, final int maxOverScrollBorder, final float absDistanceRatio,
			final boolean isTouching) {
		int absDelta, absScroll, absRealDelta;

		// Use the values of the axis the view scrolls along
		switch (refreshableView.getPullToRefreshScrollDirection()) {
			case HORIZONTAL:
				absDelta = deltaX;
				absScroll = refreshableView.getScrollX();
				// absScroll is the view's current scroll, while absRealDelta takes the passed
				// scrollX argument instead.
				absRealDelta = scrollX;
				break;
			case VERTICAL:
			default:
				absDelta = deltaY;
				absScroll = refreshableView.getScrollY();
				absRealDelta = scrollY;
				break;
		}
		

		// Nothing happens unless i() is true and j() is false.
		if (refreshableView.i() && !refreshableView.j()) {

			final Mode mode = refreshableView.getMode();

			// Acts only on a non-zero delta while no finger is down; touching is handled by the
			// final branch.
			if (mode.b() && !isTouching && 0 != absDelta) {
				// Example: deltaY -30 and scrollY 0 give -30, which is below 0 with border 0, so
				// with ratio 1.0 and absScroll 0 the header scroll becomes -30.
				final int newScrollValue = (absDelta + absRealDelta);
				

				if (newScrollValue < (0 - maxOverScrollBorder)) {

					if (mode.c()) {

						// State switches only while the view sits at scroll 0, so later calls in
						// the same overscroll just move the header.
						if (0 == absScroll) {
							refreshableView.setState(State.OVERSCROLLING);
						}

						refreshableView.setHeaderScroll((int) ((absScroll + newScrollValue) * absDistanceRatio));
					}

				} else if (newScrollValue > (maxOverScrollRange + maxOverScrollBorder)) {

					if (mode.d()) {

						if (0 == absScroll) {
							refreshableView.setState(State.OVERSCROLLING);
						}

						// Example: range 100, border 0 and a new value of 120 exceed 100, so the
						// header scroll becomes absScroll plus 20, times the ratio.
						refreshableView.setHeaderScroll((int) ((absScroll + newScrollValue - maxOverScrollRange) * absDistanceRatio));
					}

				} else if (Math.abs(newScrollValue) <= maxOverScrollBorder || Math.abs(newScrollValue - maxOverScrollRange) <= maxOverScrollBorder) {
					// Reached when the new value lies within maxOverScrollBorder of 0 or of
					// maxOverScrollRange; values deeper inside the range change nothing.
					refreshableView.setState(State.RESET);
				}

			} else if (isTouching && State.OVERSCROLLING == refreshableView.getState()) {
				// A new touch while OVERSCROLLING puts the state back to RESET.
				refreshableView.setState(State.RESET);
			}
		}
	}
	

	/**
	 * True for OVER_SCROLL_ALWAYS and OVER_SCROLL_IF_CONTENT_SCROLLS; false only for
	 * OVER_SCROLL_NEVER.
	 */
	static boolean a(final View view) {
		return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
	}

}
