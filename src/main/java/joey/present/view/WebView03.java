/*
 * Activity that loads one fixed page into a WebView after inflating its layout, with a back button
 * wired to its own close listener.
 */
package joey.present.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import tj.galmezo.R;

public class WebView03 extends Activity {
	WebView webView;
	private Button backButton;

	private void loadPage() {
		try {
			String url = "http://www.broker.example/shouyi.jsp";
			webView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jfwebview03);
		webView = (WebView) findViewById(R.id.webview03);
		backButton = (Button) findViewById(R.id.Btn_fanhui);
		backButton.setOnClickListener(new WebView03CloseListener(this));
		// Must follow findViewById, since webView is null until then. Exceptions from loadUrl are
		// printed, not thrown.
		loadPage();
	}
}
