package joey.present.view;

import android.os.Handler;
import android.os.Message;

class SimulationHandler extends Handler{
	final SimulationView view;
    
	SimulationHandler(SimulationView view) {
		this.view =view;
	}

	public void handleMessage(Message msg) {
		// Every message is received and ignored.
	}
}
