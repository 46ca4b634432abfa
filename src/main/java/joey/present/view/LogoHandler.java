/*
 * On any message, copies LogoView's current alpha onto its inner logo view and redraws it, on the
 * thread whose looper serves this handler.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;

class LogoHandler extends Handler{

    final LogoView logoView;

    LogoHandler(LogoView logoView) {
        this.logoView = logoView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        logoView.logoView.setAlpha(logoView.alpha);
        logoView.logoView.invalidate();
    }
}
