/*
 * Click listener that opens the WebView_08 activity from its SimulationView, using a plain intent
 * with no extras.
 */
package joey.present.view;

import android.content.Intent;
import android.view.View;

class SimulationWebViewClickListener implements View.OnClickListener {
	final SimulationView simulationView;
	
    SimulationWebViewClickListener(SimulationView simulationView)
    {
		this.simulationView = simulationView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(simulationView,
				WebView_08.class);
		this.simulationView.startActivity(intent);		
	}
}
