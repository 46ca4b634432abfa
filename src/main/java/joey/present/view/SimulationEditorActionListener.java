package joey.present.view;

import android.view.KeyEvent;
import android.widget.TextView;

class SimulationEditorActionListener implements TextView.OnEditorActionListener {
	final SimulationView simulationView;
	
    SimulationEditorActionListener(SimulationView simulationView)
    {
		this.simulationView = simulationView;
	}
    
	@Override
	public boolean onEditorAction(TextView paramTextView, int paramInt,
			KeyEvent paramKeyEvent) {
		// 6 is EditorInfo.IME_ACTION_DONE. Returning false leaves the action unconsumed, so
		// default handling still runs.
		if (6 == paramInt)
			this.simulationView.submitForm();
		return false;
	}
}
