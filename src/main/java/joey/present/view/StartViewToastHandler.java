/*
 * Handler that shows a long toast for each message it receives. The text is the string stored
 * under "message" in the message's data Bundle.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class StartViewToastHandler extends Handler {
	final StartView view;
	
    
	 StartViewToastHandler(StartView view)
	 {
		this.view = view;
	}

	 @Override
	public void handleMessage(Message msg) {
		 String message = msg.getData().getString("message");
		 Toast.makeText(view.getApplicationContext(),message, Toast.LENGTH_LONG).show();
	}
}
