/*
 * Keeps a NewsView_old banner in step with its ViewPager. On each page selection it moves the
 * focused dot, shows the page's title from bannerData, and, the first time pages 1 and 2 are
 * shown, starts loading their images. Scroll callbacks do nothing.
 */
package joey.present.view;

import android.support.v4.view.ViewPager;

import tj.galmezo.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewsView_old newsView;

	BannerPageChangeListener(NewsView_old newsView) {
		super();
		this.newsView = newsView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		this.newsView.selectedPage = position;
		// currentPage still holds the previous page at this point, so its dot is reset before
		// currentPage is overwritten at the end.
		this.newsView.dots.get(this.newsView.currentPage).setBackgroundResource(R.drawable.dot_normal);
		this.newsView.dots.get(position).setBackgroundResource(R.drawable.dot_focused);
		this.newsView.titleView.setText((String) this.newsView.bannerData.get(position).get("title"));
		this.newsView.currentPage = position;
		// images for pages 1 and 2 are loaded on first display
		if ((position == 1) && this.newsView.pendingPage1) {
			new Thread(new ImageLoadTask(this.newsView, position)).start();
			this.newsView.pendingPage1 = false;
		}
		if ((position == 2) && this.newsView.pendingPage2) {
			new Thread(new ImageLoadTask(this.newsView, position)).start();
			this.newsView.pendingPage2 = false;
		}
	}
}
