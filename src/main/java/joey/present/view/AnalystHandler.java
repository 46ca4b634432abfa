/*
 * Handler tied to an AnalystView whose handleMessage ignores every message, so anything sent to it
 * has no effect.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;

class AnalystHandler extends Handler {
	final AnalystView analystView;

	AnalystHandler(AnalystView analystView) {
		super();
		this.analystView = analystView;
	}

	@Override
	public void handleMessage(Message message) {
	}
}
