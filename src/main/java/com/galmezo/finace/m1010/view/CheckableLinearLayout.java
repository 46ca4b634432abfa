/*
 * Delegates every Checkable call to the child found by id at call time, so the row holds no
 * checked state of its own.
 */
package com.galmezo.finace.m1010.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import tj.galmezo.R;

/**
 * A list row whose checked state is that of its R.id.checked_textview box, so a choice-mode list
 * ticks the box when the row is checked.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Checkable box() {
		// The row's layout must contain this child, and it must implement Checkable; otherwise the
		// cast or the call fails.
		return (Checkable) findViewById(R.id.checked_textview);
	}

	@Override
	public void setChecked(boolean checked) {
		box().setChecked(checked);
	}

	@Override
	public boolean isChecked() {
		return box().isChecked();
	}

	@Override
	public void toggle() {
		box().toggle();
	}
}
