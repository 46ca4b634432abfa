/*
 * Editor action listener for a SimulationView field. Only the keyboard's Done action calls
 * submitForm, the same call SimulationRunClickListener makes on a click.
 */
package joey.present.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SimulationEditorActionListener implements TextView.OnEditorActionListener {
	final SimulationView simulationView;
	
    SimulationEditorActionListener(SimulationView simulationView)
    {
		this.simulationView = simulationView;
	}
    
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning false leaves the action unconsumed, so default handling still runs.
		if (EditorInfo.IME_ACTION_DONE == actionId)
			this.simulationView.submitForm();
		return false;
	}
}
