/*
 * Keeps link navigation inside the WebView by loading each requested URL itself and returning
 * true.
 */
package joey.present.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebView08UrlLoadingClient extends WebViewClient {
	
	final WebView_08 activity;
	
	WebView08UrlLoadingClient(WebView_08 activity){
		this.activity=activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
