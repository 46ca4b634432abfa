/*
 * Click listener that calls submitForm on its SimulationView, the same path the keyboard's Done
 * action takes.
 */
package joey.present.view;

import android.view.View;

class SimulationRunClickListener  implements View.OnClickListener  {
	final SimulationView simulationView;
	
    SimulationRunClickListener(SimulationView simulationView)
    {
    	this.simulationView = simulationView;
	}
    
	@Override
	public void onClick(View v) {
		this.simulationView.submitForm();
	}
}
