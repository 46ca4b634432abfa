/*
 * Background thread that sends a GET to the view's urlString, parses the body into the view's
 * headlines with its parser, and then sends message 1 to the given handler. Any failure is printed
 * and no message is sent.
 */
package joey.present.view;

import android.os.Handler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class NewsListFetcher extends Thread {
	final NewsView_old newsView;
	final Handler handler;

	NewsListFetcher(NewsView_old newsView, Handler handler) {
		super();
		this.newsView = newsView;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// The URL object is stored on the view as well as used here.
			this.newsView.url = new URL(this.newsView.urlString);
			HttpURLConnection connection = ((HttpURLConnection) this.newsView.url.openConnection());
			connection.setRequestMethod("GET");
			InputStream in = connection.getInputStream();
			this.newsView.headlines = this.newsView.parser.parseItems(in);
			in.close();
			System.out.println("newlist.size()" + this.newsView.headlines.size());
			this.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			System.out.println("异常");
			e.printStackTrace();
		}
	}
}
