/*
 * Runs InforDetailView.load() on a background thread, then posts one empty message to the given
 * handler whether loading succeeded or failed; the handler can tell the two apart only through
 * detailView.errorMessage.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galmezo.finace.data.ZhongWen;

class DetailLoadThread extends Thread{

    final InforDetailView detailView;
    Handler handler;

    DetailLoadThread(InforDetailView detailView, Handler handler) {
        this.detailView = detailView;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            detailView.load();
            Message message = handler.obtainMessage();
            message.setData(new Bundle());
            // Written before sendMessage so the handler sees this run's outcome when the message
            // arrives; an empty string means the load succeeded.
            detailView.errorMessage = "";
            handler.sendMessage(message);
        } catch (Exception e) {
            Message msg = handler.obtainMessage();
            msg.setData(new Bundle());
            detailView.errorMessage = ZhongWen.DATA_NO_TRY;
            handler.sendMessage(msg);
        }
    }
}
