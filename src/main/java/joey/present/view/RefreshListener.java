/*
 * On a pull-to-refresh, starts a new NewsLoadThread with request type 4 on the view's handler and
 * keeps it as loadThread.
 */
package joey.present.view;

import joey.present.view.ui.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
	final NewsView_old newsView;

	RefreshListener(NewsView_old newsView) {
		super();
		this.newsView = newsView;
	}

	@Override
	public void onRefresh() {
		this.newsView.loadThread = new NewsLoadThread(this.newsView, this.newsView.handler);
		this.newsView.loadThread.setRequestType(4);
		this.newsView.loadThread.start();
	}
}
