/*
 * Serves a fixed list of prebuilt banner views to a ViewPager. It adds a page's view to the
 * container when the pager asks for it and removes it when the pager destroys it. The view itself
 * is the key object for each page.
 */
package joey.present.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class BannerPagerAdapter extends PagerAdapter {
	final NewsView_old newsView;
	private List<View> pages;

	public BannerPagerAdapter(NewsView_old newsView, List pages) {
		super();
		this.newsView = newsView;
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(this.pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages instead of throwing.
		return this.pages != null ? this.pages.size() : 0;
	}

	// pages are recreated on every data change
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(this.pages.get(position), 0);
		// Returns the view that was just added, which isViewFromObject then matches by identity.
		return this.pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, and restoreState is empty, so the adapter restores nothing across
		// recreation.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
