/*
 * Opens the WebView02 screen when the analyst detail view is clicked, passing a "url" extra set to
 * "0" in the launch Intent's bundle.
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class AnalystDetailClickListener implements View.OnClickListener {

	final AnalystView activity;
		
	AnalystDetailClickListener(AnalystView activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity,WebView02.class);
		Bundle data=new Bundle();
		data.putString("url","0");
		intent.putExtras(data);
		activity.startActivity(intent);
			
	}
}
