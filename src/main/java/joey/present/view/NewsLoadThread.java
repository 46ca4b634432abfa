/*
 * Background thread that loads news for a NewsView_old and reports the outcome to the UI through a
 * Handler. setRequestType must be called before start to choose the branch. Each branch sets
 * newsView.statusMessage and then sends a message whose Bundle holds an int under "total": 1 after
 * init, 2 on failure, 3 or 4 after a load. Most paths also dismiss newsView.progressDialog before
 * sending.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class NewsLoadThread extends Thread {
	final NewsView_old newsView;
	Handler handler = null;
	/**
	 * Defaults to 0, so a thread started without setRequestType takes the init-then-load path.
	 * Values outside 0 to 4 match no branch, so nothing loads and no message is sent.
	 */
	int requestType;

	NewsLoadThread(NewsView_old newsView, Handler handler) {
		this.newsView = newsView;
		this.handler = handler;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public void run() {
		if (this.requestType == 0) {
			try {
				// Type 0 runs initData first and loads only if init succeeds.
				newsView.initData();
				newsView.statusMessage = "";
				// Code 1 goes out while the progress dialog is still showing. The dialog is
				// dismissed only after the load below, or in the catch.
				Message message = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 1);
				message.setData(data);
				handler.sendMessage(message);
			} catch (Exception e) {
				newsView.progressDialog.dismiss();
				newsView.statusMessage = "无法初始化程序！请检查网络问题，重启程序";
				Message message = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 2);
				message.setData(data);
				handler.sendMessage(message);

				// Returning here means no load is tried after a failed init, so the handler gets
				// code 2 only.
				return;
			}

			try {
				// An empty query string is passed, so this first load uses no filter from
				// queryParam.
				newsView.loadNews("", false);
				newsView.progressDialog.dismiss();

				Message message = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 3);
				message.setData(data);
				newsView.statusMessage = "";

				handler.sendMessage(message);
			} catch (Exception e) {
				newsView.progressDialog.dismiss();

				Message message = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 2);
				message.setData(data);
				newsView.statusMessage = "无法取得数据！请稍后再试。";

				handler.sendMessage(message);
			}
		} else if (this.requestType == 1) {
			try {
				// Type 1 loads with the stored queryParam and a false flag, and reports code 3 on
				// success.
				newsView.loadNews(newsView.queryParam, false);
				newsView.progressDialog.dismiss();
				Message message = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 3);
				message.setData(data);
				newsView.statusMessage = "";

				handler.sendMessage(message);
			} catch (Exception e) {
				newsView.progressDialog.dismiss();

				Message message = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 2);
				message.setData(data);
				newsView.statusMessage = "无法取得数据！请稍后再试。";

				handler.sendMessage(message);
			}
		} else if (this.requestType == 2) {
			try {
				// Type 2 makes the same call as type 1 but reports code 4, so the handler can tell
				// the two apart.
				newsView.loadNews(newsView.queryParam, false);
				newsView.progressDialog.dismiss();
				Message message = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 4);
				message.setData(data);
				newsView.statusMessage = "";

				handler.sendMessage(message);
			} catch (Exception e) {
				newsView.progressDialog.dismiss();

				Message message = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 2);
				message.setData(data);
				newsView.statusMessage = "无法取得数据！请稍后再试。";

				handler.sendMessage(message);
			}

		} else if (this.requestType == 3) {
			try {
				// Type 3 differs from type 1 only in passing true as the second argument.
				newsView.loadNews(newsView.queryParam, true);
				newsView.progressDialog.dismiss();
				Message message = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 3);
				message.setData(data);
				newsView.statusMessage = "";

				handler.sendMessage(message);
			} catch (Exception e) {
				newsView.progressDialog.dismiss();

				Message message = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 2);
				message.setData(data);
				newsView.statusMessage = "无法取得数据！请稍后再试。";

				handler.sendMessage(message);
			}
		} else if (this.requestType == 4)
			try {
				// Type 4 calls reloadNews instead of loadNews. loadMode "0" picks false and any
				// other value, null included, picks true. "0".equals also avoids a
				// NullPointerException when loadMode is null.
				if ("0".equals(newsView.loadMode)) {
					try {
						// This inner catch prints the trace and carries on, so code 3 is still
						// sent when reloadNews throws.
						newsView.reloadNews(newsView.queryParam, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else{
					try {
						newsView.reloadNews(newsView.queryParam,true);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				Message message = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 3);
				message.setData(data);
				newsView.statusMessage = "";

				handler.sendMessage(message);
			} catch (Exception e) {
				newsView.progressDialog.dismiss();

				Message message = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 2);
				message.setData(data);
				newsView.statusMessage = "无法取得数据！请稍后再试。";

				handler.sendMessage(message);
			}
	}
}
