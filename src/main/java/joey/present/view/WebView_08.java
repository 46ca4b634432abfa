/*
 * Activity that shows a fixed start page in a WebView with JavaScript and built-in zoom turned on.
 * Its WebViewClient and WebChromeClient are both built with this activity, and a back button gets
 * its own close listener.
 */
package joey.present.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import tj.galmezo.R;

public class WebView_08 extends Activity {
	private WebView webView;
	private Button backButton;
	final Context context = this;
	private TextView titleView;

	private void loadUrl(String urlString) {
		try {
			this.webView.loadUrl(urlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jfwebview_08);

		titleView = (TextView) findViewById(R.id.title);
		this.webView = (WebView) findViewById(R.id.analystsWebView);
		this.webView.getSettings().setJavaScriptEnabled(true);
		// Both clients are set before loadUrl, so they are in place for the first page load.
		this.webView.setWebViewClient(new WebView08UrlLoadingClient(this));
		this.webView.setWebChromeClient(new WebView08JsConfirmClient(this));
		this.webView.getSettings().setSupportZoom(true);
		this.webView.getSettings().setBuiltInZoomControls(true);
		// Overview mode opens pages zoomed out so their content fits the view's width.
		this.webView.getSettings().setLoadWithOverviewMode(true);
		this.backButton = (Button) this.findViewById(R.id.Btn_fanhui);
		this.backButton.setOnClickListener(new WebView08CloseListener(this));
		this.loadUrl("http://zb.broker.example/");
	}
}
