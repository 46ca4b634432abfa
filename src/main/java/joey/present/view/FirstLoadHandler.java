/*
 * On any message, builds the NewsView_old banner with setupBanner and then starts a thread that
 * loads the first page's image.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;

class FirstLoadHandler extends Handler {

	final NewsView_old newsView;

	FirstLoadHandler(NewsView_old newsView) {
		super();
		this.newsView = newsView;
	}

	@Override
	public void handleMessage(Message message) {
		this.newsView.setupBanner();
		new Thread(new ImageLoadTask(this.newsView, 0)).start();
	}
}
