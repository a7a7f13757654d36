package com.ralsadex.media.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its items out from left to right and scrolls sideways. nextX is the scroll
 * position the next layout moves to; drags change it through GestureListener, flings and scrollTo
 * through the scroller.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	ListAdapter adapter;
	GestureDetector gestureDetector;
	View.OnClickListener viewClickListener;

	/** Scroll position the next layout moves to, and the one laid out last. */
	int nextX;
	private int currentX;
	/** Largest scroll position, known once the last item has been laid out. */
	private int maxX = Integer.MAX_VALUE;

	/** Adapter index of child 0, and of the last child. */
	int firstItemPosition;
	private int lastItemPosition = -1;
	/** Left edge of child 0, relative to this view. */
	private int displayOffset;

	boolean dataChanged;
	/** Set once the last item has come into view; cleared when the data changes. */
	boolean lowDataNotified;
	/** A touch that stopped a running scroll picks no item. */
	boolean touchBlocked;

	private final Scroller scroller;
	private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
	private View pressedChild;
	private final DataSetObserver dataObserver = new AdapterDataObserver(this);
	private final Rect hitRect = new Rect();

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureListener(this));
		setOnTouchListener(new TouchForwarder(this));
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// The old adapter must stop notifying, or its changes would relayout this list.
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// Laid-out positions refer to the old adapter, so the list restarts from item 0 at scroll
		// 0.
		reset();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** AdapterView refuses click listeners; this one gets taps that hit no item. */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		viewClickListener = listener;
	}

	@Override
	public int getFirstVisiblePosition() {
		return firstItemPosition;
	}

	@Override
	public int getLastVisiblePosition() {
		// With no children this is firstItemPosition - 1.
		return firstItemPosition + getChildCount() - 1;
	}

	/** Scrolls smoothly so that x becomes the left edge of the view. */
	public void scrollTo(int x) {
		// Starts from nextX, not currentX, so a scroll requested while another runs continues from
		// the latest target.
		scroller.startScroll(nextX, 0, x - nextX, 0);
		setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
		requestLayout();
	}

	/** Forgets the laid-out items and the scroll position. */
	void reset() {
		firstItemPosition = 0;
		lastItemPosition = -1;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
		removeAllViewsInLayout();
	}

	boolean handleDown(MotionEvent e) {
		// Recorded before the scroller is stopped, so a touch that only halts a fling presses no
		// item.
		touchBlocked = !scroller.isFinished();
		scroller.forceFinished(true);
		setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		releasePressedChild();
		int index = getChildIndex((int) e.getX(), (int) e.getY());
		if (index >= 0 && !touchBlocked) {
			pressedChild = getChildAt(index);
			pressedChild.setPressed(true);
			refreshDrawableState();
		}
		// Returning true makes the gesture detector deliver the rest of the gesture.
		return true;
	}

	boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Velocity is negated because a leftward swipe moves content toward larger x; the end
		// stays bounded by maxX, which is Integer.MAX_VALUE until the last item has been seen.
		scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
		requestLayout();
		return true;
	}

	/** While the user drags the list, the parent (a pager) must not take the touch. */
	void setScrolling(boolean scrolling) {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(scrolling);
		}
	}

	void setCurrentScrollState(ScrollState state) {
		scrollState = state;
	}

	void releasePressedChild() {
		if (pressedChild != null) {
			pressedChild.setPressed(false);
			refreshDrawableState();
			pressedChild = null;
		}
	}

	/** Keeps nextX inside the scrollable range after a drag of delta pixels. */
	void applyScrollDelta(int delta) {
		if (nextX < 0) {
			nextX = 0;
		} else if (nextX > maxX) {
			nextX = maxX;
		}
	}

	/** Index of the child under (x, y), or -1. */
	int getChildIndex(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			// hitRect is reused so a touch allocates nothing.
			getChildAt(i).getHitRect(hitRect);
			if (hitRect.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			// New data is laid out again from its first item at the same scroll position.
			int oldX = currentX;
			reset();
			nextX = oldX;
			dataChanged = false;
		}
		// Advances the running scroll or fling to this frame's position.
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		// Clamping also stops the scroller, so no further passes are queued at an edge.
		if (nextX <= 0) {
			nextX = 0;
			scroller.forceFinished(true);
		} else if (nextX >= maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}
		// Example: currentX 100 and nextX 130 give dx -30, moving every child 30 px left.
		int dx = currentX - nextX;
		// Order matters: hidden items go first so filling starts from the remaining edges, and
		// positionItems last applies dx to displayOffset.
		removeHiddenItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = nextX;
		if (!scroller.isFinished()) {
			// Another pass is queued while the scroller still runs; once it finishes, a fling
			// state returns to idle.
			post(new LayoutRunnable(this));
		} else if (scrollState == ScrollState.SCROLL_STATE_FLING) {
			setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		}
	}

	private void removeHiddenItems(int dx) {
		View child = getChildAt(0);
		// An item is hidden once its right edge, after the shift, is at or past the left edge;
		// displayOffset grows by its width so the next child keeps its place.
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			removeViewInLayout(child);
			firstItemPosition++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		// On the right an item is hidden once its left edge, after the shift, is at or past the
		// view's width.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removeViewInLayout(child);
			lastItemPosition--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void fillList(int dx) {
		int count = adapter.getCount();
		View last = getChildAt(getChildCount() - 1);
		int rightEdge = last == null ? displayOffset : last.getRight();
		// After removals emptied the list, the next item added on the right must be
		// firstItemPosition.
		if (lastItemPosition < firstItemPosition - 1) {
			lastItemPosition = firstItemPosition - 1;
		}
		while (rightEdge + dx < getWidth() && lastItemPosition + 1 < count) {
			lastItemPosition++;
			View child = addItem(lastItemPosition, -1);
			rightEdge += child.getMeasuredWidth();
			if (lastItemPosition == count - 1) {
				// The end is in view: it fixes how far the list can scroll.
				maxX = Math.max(0, currentX + rightEdge - getWidth());
				lowDataNotified = true;
			}
		}
		View first = getChildAt(0);
		int leftEdge = first == null ? displayOffset : first.getLeft();
		// Adds earlier items while a gap would open at the left; displayOffset moves left with
		// each so it stays child 0's left edge.
		while (leftEdge + dx > 0 && firstItemPosition > 0) {
			firstItemPosition--;
			View child = addItem(firstItemPosition, 0);
			leftEdge -= child.getMeasuredWidth();
			displayOffset -= child.getMeasuredWidth();
		}
	}

	private View addItem(int position, int viewPos) {
		// No convert view is passed, so every item added is a fresh view from the adapter.
		View child = adapter.getView(position, null, this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, viewPos, params, true);
		// A positive fixed width is used exactly; otherwise the child takes its natural width. The
		// height is always the list's height.
		int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
		return child;
	}

	private void positionItems(int dx) {
		displayOffset += dx;
		// Children are placed edge to edge from displayOffset, so their widths alone fix every
		// position.
		int left = displayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, 0, left + width, child.getMeasuredHeight());
			left += width;
		}
	}
}
