package joey.present.view;

import android.os.Handler;
import android.os.Message;

import joey.present.common.UiStrings;

/**
 * Bound to the looper of the creating thread. RankingLoadTask sends 1 here when fetching rankings
 * fails.
 */
class RankingHandler extends Handler {
	final RankingActivity activity;

    RankingHandler(RankingActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message paramMessage) {
		int what = paramMessage.what;
		// every message shows the error alert, whatever its code
		switch (1) 
        {
			case 1:
				this.activity.showAlert(UiStrings.ALERT_TITLE, UiStrings.DATA_ERROR_MESSAGE);
				break;
			default:
                break;
		}
	}
}
