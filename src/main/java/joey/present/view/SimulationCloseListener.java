/*
 * Holds the SimulationView it was built with and calls its finish on each click of the attached
 * view.
 */
package joey.present.view;

import android.view.View;

/**
 * Closes the simulation view.
 */
class SimulationCloseListener implements View.OnClickListener {
	final SimulationView view;
    
	SimulationCloseListener(SimulationView view) {
		this.view= view;
	}

	@Override
	public void onClick(View v) {
		view.finish();
	}
}
