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

	public void handleMessage(Message paramMessage) {
		int what = paramMessage.what;
		// every message shows the error alert, whatever its code
		switch (1) 
        {
			case 1:
				this.activity.showAlert(ZhongWen.ZHU_YI, ZhongWen.DATA_NO_TRY);
				break;
			default:
                break;
		}
	}
}
