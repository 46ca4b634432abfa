/*
 * Cancel button of the JavaScript confirm dialog; calling result.cancel makes the page's confirm()
 * call return false.
 */
package joey.present.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelClickListener implements DialogInterface.OnClickListener {
	
	final WebView08JsConfirmClient chClient;
	final JsResult result;
	
	JsCancelClickListener(WebView08JsConfirmClient chClient,JsResult result){
		this.chClient=chClient;
		this.result=result;
	}
	

				@Override
				public void onClick(DialogInterface dialog, int which) {
					result.cancel();
				}
			}
