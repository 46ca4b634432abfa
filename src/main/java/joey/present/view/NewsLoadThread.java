package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Background loader for NewsView_old. requestType picks the work, and the outcome goes to handler
 * as an int under "total": 1 init done, 2 failure, 3 news loaded, 4 type 2 loaded.
 */
class NewsLoadThread extends Thread {
	final NewsView_old newsView;
	Handler handler = null;
	int requestType;

	NewsLoadThread(NewsView_old newsView, Handler handler) {
		this.newsView = newsView;
		this.handler = handler;
	}

	/**
	 * Must be called before start(). Values outside 0 to 4 make run do nothing and send no
	 * message.
	 */
	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public void run() {
		// Type 0 runs initData, then loadNews with an empty query. A failed init returns early, so
		// no news load is tried.
		if (this.requestType == 0) {
			try {
				newsView.initData();
				// statusMessage is written before each sendMessage, so a receiver that reads it
				// sees the text for this outcome.
				newsView.statusMessage = "";
				Message localMessage1 = handler.obtainMessage();
				Bundle localBundle1 = new Bundle();
				localBundle1.putInt("total", 1);
				localMessage1.setData(localBundle1);
				handler.sendMessage(localMessage1);
			} catch (Exception localException1) {
				newsView.progressDialog.dismiss();
				newsView.statusMessage = "无法初始化程序！请检查网络问题，重启程序";
				Message localMessage2 = handler.obtainMessage();
				Bundle localBundle2 = new Bundle();
				localBundle2.putInt("total", 2);
				localMessage2.setData(localBundle2);
				handler.sendMessage(localMessage2);

				return;
			}

			try {
				newsView.loadNews("", false);
				newsView.progressDialog.dismiss();

				Message localMessage3 = handler.obtainMessage();
				Bundle localBundle3 = new Bundle();
				localBundle3.putInt("total", 3);
				localMessage3.setData(localBundle3);
				newsView.statusMessage = "";

				handler.sendMessage(localMessage3);
			} catch (Exception localException2) {
				newsView.progressDialog.dismiss();

				Message localMessage4 = handler.obtainMessage();
				Bundle localBundle4 = new Bundle();
				localBundle4.putInt("total", 2);
				localMessage4.setData(localBundle4);
				newsView.statusMessage = "无法取得数据！请稍后再试。";

				handler.sendMessage(localMessage4);
			}
		} else if (this.requestType == 1) {
			try {
				newsView.loadNews(newsView.queryParam, false);
				newsView.progressDialog.dismiss();
				Message localMessage6 = handler.obtainMessage();
				Bundle localBundle6 = new Bundle();
				localBundle6.putInt("total", 3);
				localMessage6.setData(localBundle6);
				newsView.statusMessage = "";

				handler.sendMessage(localMessage6);
			} catch (Exception localException3) {
				newsView.progressDialog.dismiss();

				Message localMessage8 = handler.obtainMessage();
				Bundle localBundle8 = new Bundle();
				localBundle8.putInt("total", 2);
				localMessage8.setData(localBundle8);
				newsView.statusMessage = "无法取得数据！请稍后再试。";

				handler.sendMessage(localMessage8);
			}
		} else if (this.requestType == 2) {
			try {
				newsView.loadNews(newsView.queryParam, false);
				newsView.progressDialog.dismiss();
				Message localMessage10 = handler.obtainMessage();
				Bundle localBundle10 = new Bundle();
				localBundle10.putInt("total", 4);
				localMessage10.setData(localBundle10);
				newsView.statusMessage = "";

				handler.sendMessage(localMessage10);
			} catch (Exception localException6) {
				newsView.progressDialog.dismiss();

				Message localMessage11 = handler.obtainMessage();
				Bundle localBundle11 = new Bundle();
				localBundle11.putInt("total", 2);
				localMessage11.setData(localBundle11);
				newsView.statusMessage = "无法取得数据！请稍后再试。";

				handler.sendMessage(localMessage11);
			}

		} else if (this.requestType == 3) {
			try {
				// Same as type 1, but passes true to loadNews.
				newsView.loadNews(newsView.queryParam, true);
				newsView.progressDialog.dismiss();
				Message localMessage12 = handler.obtainMessage();
				Bundle localBundle12 = new Bundle();
				localBundle12.putInt("total", 3);
				localMessage12.setData(localBundle12);
				newsView.statusMessage = "";

				handler.sendMessage(localMessage12);
			} catch (Exception localException7) {
				newsView.progressDialog.dismiss();

				Message localMessage14 = handler.obtainMessage();
				Bundle localBundle14 = new Bundle();
				localBundle14.putInt("total", 2);
				localMessage14.setData(localBundle14);
				newsView.statusMessage = "无法取得数据！请稍后再试。";

				handler.sendMessage(localMessage14);
			}
		} else if (this.requestType == 4)
			try {
				// The reload flag comes from loadMode: "0" reloads with false, anything else with
				// true. Reload failures are only logged, so 3 is still sent.
				if ("0".equals(newsView.loadMode)) {
					try {
						newsView.reloadNews(newsView.queryParam, false);
					} catch (Exception localException11) {
						localException11.printStackTrace();
					}
				} else{
					try {
						newsView.reloadNews(newsView.queryParam,true);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				Message localMessage16 = handler.obtainMessage();
				Bundle localBundle16 = new Bundle();
				localBundle16.putInt("total", 3);
				localMessage16.setData(localBundle16);
				newsView.statusMessage = "";

				handler.sendMessage(localMessage16);
			} catch (Exception localException12) {
				newsView.progressDialog.dismiss();

				Message localMessage18 = handler.obtainMessage();
				Bundle localBundle18 = new Bundle();
				localBundle18.putInt("total", 2);
				localMessage18.setData(localBundle18);
				newsView.statusMessage = "无法取得数据！请稍后再试。";

				handler.sendMessage(localMessage18);
			}
	}
}
