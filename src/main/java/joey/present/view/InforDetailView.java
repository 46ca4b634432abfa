/*
 * Shows one article. onCreate binds the views, shows a cancelable spinner and starts
 * DetailLoadThread with an InforDetailMessageHandler, both given this activity. load fetches the
 * link as JSON into the text fields, and showAlert offers a dialog whose confirm button goes to
 * InforDetailDismissListener.
 */
package joey.present.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.galmezo.finace.data.ZhongWen;

import org.json.JSONObject;

import java.io.IOException;

import joey.present.data.HttpUtil;
import tj.galmezo.R;

/**
 * One article, from the link in the "link" extra; "content" = "cydr" (a 炒银达人 share) adds the
 * sharer's user, age and job.
 */
public class InforDetailView extends Activity {
	TextView titleView;
	TextView timeView;
	TextView sourceView;
	TextView userView;
	TextView ageView;
	TextView jobView;
	WebView contentWebView;
	ProgressDialog progressDialog;
	String link;
	String infoType;
	String title;
	String timeText;
	String sourceText;
	String contentHtml;
	String userText;
	String ageText;
	String jobText;
	String errorMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, or Android throws; here it also
		// precedes super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jfinfordetail);
		link = getIntent().getStringExtra("link");
		// infoType stays null unless the starting intent carries content.
		// SilverNewsItemClickListener sets only link, so its articles skip the cydr fields.
		infoType = getIntent().getStringExtra("content");
		findViewById(R.id.backbtn).setOnClickListener(new InforDetailCloseListener(this));
		titleView = (TextView) findViewById(R.id.infotitle);
		timeView = (TextView) findViewById(R.id.infotime);
		sourceView = (TextView) findViewById(R.id.infosource);
		userView = (TextView) findViewById(R.id.infouser);
		ageView = (TextView) findViewById(R.id.infoage);
		jobView = (TextView) findViewById(R.id.infojob);
		contentWebView = (WebView) findViewById(R.id.infocontent);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(ZhongWen.DATA_GET);
		progressDialog.setTitle(ZhongWen.PLEASE_WAIT);
		progressDialog.setCancelable(true);
		progressDialog.show();
		new DetailLoadThread(this, new InforDetailMessageHandler(this)).start();
	}

	/** Fetches the article (title, time, source, content; user, age, job for cydr); throws when it cannot be had. */
	void load() throws Exception {
		String body = HttpUtil.fetch(link);
		if (body == null) {
			throw new IOException("no answer from " + link);
		}
		// JSONObject and getString throw JSONException on malformed text or a missing key, so one
		// absent field fails the whole load and leaves the fields read before it already set.
		JSONObject article = new JSONObject(body);
		title = article.getString("title");
		timeText = article.getString("time");
		sourceText = article.getString("source");
		contentHtml = article.getString("content");
		// For other types, userText, ageText and jobText stay null.
		if ("cydr".equals(infoType)) {
			userText = ZhongWen.YONG_HU + article.getString("user");
			ageText = ZhongWen.NIAN_LING + article.getString("age");
			jobText = ZhongWen.ZHI_YE + article.getString("job");
		}
	}

	void showAlert(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setNegativeButton(ZhongWen.QUE_REN, new InforDetailDismissListener(this)).create().show();
	}
}
