package joey.present.view;

import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class ImageLoadTask implements Runnable {
	final NewsView_old newsView;
	private int position;

	public ImageLoadTask(NewsView_old newsView, int position) {
		super();
		this.newsView = newsView;
		this.position = position;
		System.out.println("Thread run" + position);
	}

	@Override
	public void run() {
		try {
			// "Img" in the banner entry at this position holds the image URL.
			URL url = new URL((String) this.newsView.bannerData.get(this.position).get("Img"));
			URLConnection conn = url.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			this.newsView.bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			// bitmap still holds another page's picture: the page keeps its placeholder.
			return;
		}
		// Sent once the picture is loaded, with what equal to the page position.
		this.newsView.imageHandler.sendEmptyMessage(this.position);
	}
}
