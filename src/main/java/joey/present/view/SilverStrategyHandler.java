package joey.present.view;

import android.os.Handler;
import android.os.Message;

/**
 * Bound to the looper of the creating thread. SilverNewsLoadTask sends 1 here when fetching news
 * fails.
 */
class SilverStrategyHandler  extends Handler
{
	final SilverStrategy strategy;
	
    SilverStrategyHandler(SilverStrategy strategy)
    {
		this.strategy = strategy;
	}

	public void handleMessage(Message msg) {
		// every message shows the error alert, whatever its code
		strategy.showAlert("注意", "数据获取异常，请稍后重试");
	}
}
