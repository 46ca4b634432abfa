package joey.present.view;

import android.os.Handler;
import android.os.Message;

import com.galmezo.finace.data.ZhongWen;

/**
 * Bound to the looper of the creating thread. RankingLoadTask sends 1 here when fetching rankings
 * fails.
 */
class RankingHandler extends Handler {
	final RankingActivity activity;

    RankingHandler(RankingActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// every message shows the error alert, whatever its code
		this.activity.showAlert(ZhongWen.ZHU_YI, ZhongWen.DATA_NO_TRY);
	}
}
