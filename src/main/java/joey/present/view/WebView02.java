/*
 * Shows one of two fixed web pages in a WebView, chosen by the "url" string extra. "0" and "1"
 * each pick a page, and any other value leaves pageUrl empty.
 */
package joey.present.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import tj.galmezo.R;

public class WebView02 extends Activity {
	WebView webView;
	String urlParam = "";
	String pageUrl = "";
	private Button backButton;

	private void loadPage() {
		try {
			webView.loadUrl(pageUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jfwebview02);

		// getExtras() is used without a null check, so the starting intent must carry extras.
		urlParam = getIntent().getExtras().getString("url");
		Log.i("LOG", "--->" + urlParam);

		webView = (WebView) findViewById(R.id.webview02);
		backButton = (Button) findViewById(R.id.Btn_fanhui);
		backButton.setOnClickListener(new WebView02CloseListener(this));
		if ("0".equals(urlParam)) {
			pageUrl = "http://www.broker.example/teamlist.jsp";
		} else if ("1".equals(urlParam)) {
			pageUrl = "http://zb.broker.example";
		}
		// Runs after findViewById so webView is set. loadPage prints any exception instead of
		// throwing it.
		loadPage();
	}
}
