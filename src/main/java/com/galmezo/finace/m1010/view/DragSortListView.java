/*
 * Intercepts a touch that starts on a visible handle and tracks the rest of the gesture itself.
 * dragFrom is the touched row, dragTo follows the last valid row the finger passed over, and the
 * pair is reported once on release. No row moves on screen: the listener must reorder the data,
 * and moveCheckState can move the check marks to match.
 */
package com.galmezo.finace.m1010.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import tj.galmezo.R;

/**
 * A ListView whose rows are reordered by their R.id.drag_handle: a touch that goes down on a
 * visible handle drags that row, and lifting the finger drops it on the row then under it. The
 * DropListener gets adapter positions (header views not counted).
 */
public class DragSortListView extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener dropListener;
	/**
	 * INVALID_POSITION means no drag is in progress.
	 */
	private int dragFrom = INVALID_POSITION;
	private int dragTo;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener dropListener) {
		this.dropListener = dropListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			dragFrom = dragTo = handleRow((int) ev.getX(), (int) ev.getY());
		}
		// Once a drag starts, every later event of the gesture is taken from the children and
		// handled in onTouchEvent.
		return dragFrom != INVALID_POSITION || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragFrom == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		// Positions outside the adapter rows, including INVALID_POSITION over gaps, leave dragTo
		// at the last valid row.
		if (position >= getHeaderViewsCount() && position < getCount() - getFooterViewsCount()) {
			dragTo = position;
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// A cancelled gesture ends the drag without calling the listener.
			if (action == MotionEvent.ACTION_UP && dropListener != null) {
				dropListener.drop(dragFrom - getHeaderViewsCount(), dragTo - getHeaderViewsCount());
			}
			dragFrom = INVALID_POSITION;
		}
		return true;
	}

	/** The list position of the row whose visible drag handle is under (x, y), or INVALID_POSITION. */
	private int handleRow(int x, int y) {
		int position = pointToPosition(x, y);
		if (position < getHeaderViewsCount() || position >= getCount() - getFooterViewsCount()) {
			return INVALID_POSITION;
		}
		// Only visible rows are children, so the list position is turned into a child index first.
		View handle = getChildAt(position - getFirstVisiblePosition()).findViewById(R.id.drag_handle);
		if (handle == null || handle.getVisibility() != VISIBLE) {
			return INVALID_POSITION;
		}
		Rect rect = new Rect();
		handle.getDrawingRect(rect);
		// Moves the handle's own rect into list coordinates so it can be tested against the touch
		// point.
		offsetDescendantRectToMyCoords(handle, rect);
		return rect.contains(x, y) ? position : INVALID_POSITION;
	}

	/** Moves the list's check state of the adapter item at from to to, shifting those between. */
	public void moveCheckState(int from, int to) {
		int h = getHeaderViewsCount();
		boolean moved = isItemChecked(from + h);
		int step = from < to ? 1 : -1;
		// Example from 1 to 3: item 1's state is saved, 1 takes 2's, 2 takes 3's, then 3 takes the
		// saved state. When from equals to, nothing changes.
		for (int i = from; i != to; i += step) {
			setItemChecked(i + h, isItemChecked(i + step + h));
		}
		setItemChecked(to + h, moved);
	}
}
