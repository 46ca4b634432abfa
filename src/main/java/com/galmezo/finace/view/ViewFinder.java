/*
 * Caches the child views of each row in a SparseArray stored as the row's tag, keyed by view id.
 */
package com.galmezo.finace.view;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child of a list row once and keeps it in the row's tag, so recycled rows skip the lookup.
 */
public class ViewFinder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View view, int id) {
		// The row's tag must not be used for anything else, because anything other than a
		// SparseArray there fails this cast.
		SparseArray<View> children = (SparseArray<View>) view.getTag();
		if (children == null) {
			children = new SparseArray<View>();
			view.setTag(children);
		}
		View child = children.get(id);
		if (child == null) {
			child = view.findViewById(id);
			children.put(id, child);
		}
		return (T) child;
	}
}
