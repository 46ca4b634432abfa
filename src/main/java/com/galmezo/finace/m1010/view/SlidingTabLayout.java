/*
 * Keeps a row of TextViews inside a horizontal scroll view in step with a ViewPager. It installs
 * its own page listener on the pager, which scrolls the strip and recolours titles before
 * forwarding each event. So callers must use setOnPageChangeListener here, since setViewPager
 * replaces the pager's own listener. Tabs are built once from the adapter's count and titles, so a
 * changed adapter needs another setViewPager call.
 */
package com.galmezo.finace.m1010.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tj.galmezo.R;

/**
 * A strip of page titles above a ViewPager. It follows the pager, keeping the current title
 * titleOffset pixels from its left edge, marks the selected title, and a tap on a title turns the
 * pager to that page. The pager's page changes are passed on to the listener set here.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	private final LinearLayout tabStrip;
	private int titleOffset;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener viewPagerPageChangeListener;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabStrip = new LinearLayout(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setTitleOffset(int titleOffset) {
		this.titleOffset = titleOffset;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		viewPagerPageChangeListener = listener;
	}

	public void setViewPager(ViewPager pager) {
		// Clears the tabs of any earlier pager so titles are not duplicated.
		tabStrip.removeAllViews();
		viewPager = pager;
		pager.setOnPageChangeListener(new InternalViewPagerListener());
		PagerAdapter adapter = pager.getAdapter();
		// 12 dp of padding in pixels, for example 24 px at density 2.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			// A final copy, so each click handler keeps its own page index.
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			tabStrip.addView(tab);
		}
		selectTab(pager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			TextView tab = (TextView) tabStrip.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(getResources().getColor(i == position ? R.color.orange_600 : R.color.text_color_dark));
		}
	}

	private void scrollToTab(int position, int offsetPixels) {
		View tab = tabStrip.getChildAt(position);
		if (tab != null) {
			int x = tab.getLeft() + offsetPixels;
			// The first tab at rest is not shifted, so it stays flush with the left edge. For
			// example, tab 2 at left 300 with titleOffset 48 scrolls to 252.
			if (position > 0 || offsetPixels > 0) {
				x -= titleOffset;
			}
			scrollTo(x, 0);
		}
	}

	class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			View tab = tabStrip.getChildAt(position);
			// The partial swipe becomes pixels of the current tab's width: offset 0.5 on a 200 px
			// tab scrolls 100 px further.
			scrollToTab(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
			if (viewPagerPageChangeListener != null) {
				viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
			if (viewPagerPageChangeListener != null) {
				viewPagerPageChangeListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (viewPagerPageChangeListener != null) {
				viewPagerPageChangeListener.onPageScrollStateChanged(state);
			}
		}
	}
}
