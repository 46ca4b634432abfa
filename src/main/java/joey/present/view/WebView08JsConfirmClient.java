/*
 * Replaces the WebView's JavaScript confirm() with a native AlertDialog built on WebView_08's
 * context. Its OK and Cancel buttons pass the page's JsResult to JsConfirmClickListener and
 * JsCancelClickListener.
 */
package joey.present.view;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

	final class WebView08JsConfirmClient extends WebChromeClient {
		final WebView_08 activity;
		
		WebView08JsConfirmClient(WebView_08 activity) {
			this.activity=activity;
		}
		

			@Override
			public boolean onJsConfirm(WebView view, String url,
					String message, JsResult result) {
				new AlertDialog.Builder(activity.context).setTitle("App Titler")
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new JsConfirmClickListener(this,result))
				.setNegativeButton(android.R.string.cancel, new JsCancelClickListener(this,result)).create().show();
				// Returning true tells WebView the dialog is handled here, so one of the two
				// buttons must complete the result.
				return true;
			}
	}
