/*
 * Drives the NewsView_old loading UI from the int stored under "total" in each message's data.
 * Value 1 shows loading, 2 shows an error dialog with statusMessage, 3 hides loading, and 4
 * reloads news for queryParam, hides loading and shows a toast.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class NewsMessageHandler extends Handler {
	final NewsView_old newsView;

	NewsMessageHandler(NewsView_old newsView) {
		super();
		this.newsView = newsView;
	}

	@Override
	public void handleMessage(Message message) {
		int statusType = message.getData().getInt("total");
		if (statusType == 1) {
			newsView.showLoading();
		}
		// The error dialog appears only when statusMessage is not empty.
		if ((statusType == 2) && !"".equals(newsView.statusMessage)) {
			newsView.showErrorDialog("异常", newsView.statusMessage);
		}
		if (statusType == 3) {
			newsView.dismissLoading();
		}
		if (statusType == 4) {
			try {
				// A failed reload is only printed, and loading is still dismissed and the toast
				// still shown.
				newsView.loadNews(newsView.queryParam, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			newsView.dismissLoading();
			Toast.makeText(newsView.getApplicationContext(), "数据已更新!", Toast.LENGTH_LONG).show();
		}
	}
}
