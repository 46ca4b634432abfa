/*
 * Activity with a nickname and phone form. A submit first checks that both trimmed fields are
 * non-empty and that a network is active. It then hides the keyboard and runs
 * PhoneRegistrationTask in the background, while fetchSubmission builds the GET query and sends it
 * through HttpUtil. onCreate wires the back, apply, visit and phone-field editor listeners, each
 * built with this activity.
 */
package joey.present.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import joey.present.data.AppConfig;
import joey.present.data.DataStore;
import joey.present.data.HttpUtil;

import tj.galmezo.R;

public class SimulationView extends Activity {
	private EditText phoneInput;
	private Button backButton;
	private TextView titleView;
	private Button applyButton;
	private Button visitButton;
	/**
	 * username and phone hold the trimmed field text from the latest validateInputs call.
	 */
	String username = "";
	String phone = "";
	private static Boolean isSubmitting = false;
	ProgressDialog progressDialog;
	EditText usernameInput;
	private String placeholderText = "";
	AppConfig appConfig = AppConfig.getInstance();
	private DataStore dataStore = new DataStore();
	private final String newsTypeKey = "newsType";
	private final String newsTypeHeadKey = "newsTypeHead";
	private final String newsTypeTimeKey = "newsTypeTime";

	final Handler handler = new SimulationHandler(this);

	/**
	 * Builds the submission URL from both values and returns the raw response from HttpUtil.fetch.
	 * The mobile is URL-encoded here, so "a b&c" is sent as "a+b%26c"; the nickname comes encoded
	 * from PhoneRegistrationTask. Only the address is logged, not the values.
	 */
	final String fetchSubmission(final String mobile, final String nickname) {
		String query = "mobile=" + encodeParam(mobile) + "&nickname=" + nickname;
		String address = "http://w.broker.example/interface/mnzz.jsp";
		String url = address + "?" + query;
		Log.i("LOG", ",,," + address);
		return HttpUtil.fetch(url);
	}

	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// The platform must support UTF-8, so this is not expected to run. It turns the
			// checked exception into an unchecked one.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Validation runs first, so field errors appear even when offline. The network check runs only
	 * for valid input.
	 */
	final void submitForm() {
		if (this.validateInputs()) {
			if (this.isNetworkAvailable(this)) {
				hideKeyboard();
				submitInBackground();
			} else {
				showToast("无法加载数据，检查网络连接");
			}
		}
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	private void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// applyButton's window token identifies the window whose keyboard is hidden. applyButton
		// is set in onCreate, so this must run after it.
		inputMethodManager.hideSoftInputFromWindow(applyButton.getWindowToken(), 0);
	}

	/**
	 * Trims both fields into username and phone, then checks username before phone, so only the
	 * first empty field gets an error. Example: username "  " with phone "" marks only the
	 * username field.
	 */
	private boolean validateInputs() {
		boolean valid;
		this.username = this.usernameInput.getText().toString().trim();
		this.phone = this.phoneInput.getText().toString().trim();
		if (this.username.equals("")) {
			this.usernameInput.setError("不能为空！");
			valid = false;
		} else {
			this.usernameInput.setError(null);
			if (this.phone.equals("")) {
				this.phoneInput.setError("不能为空！");
				valid = false;
			} else {
				this.usernameInput.setError(null);
				valid = true;
			}
		}
		return valid;
	}

	private void submitInBackground() {
		PhoneRegistrationTask task = new PhoneRegistrationTask(this);
		String[] params = new String[] { "", "", "" };
		task.execute(params);
	}

	/**
	 * Returns false for a null context or when there is no active network. Otherwise it returns
	 * the active network's isAvailable result.
	 */
	public boolean isNetworkAvailable(Context context) {
		boolean result = false;
		if (context != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null) {
				result = networkInfo.isAvailable();
			}
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// It must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jfsimulationview);

		titleView = (TextView) findViewById(R.id.title);
		backButton = (Button) findViewById(R.id.backbtn);
		backButton.setOnClickListener(new SimulationCloseListener(this));

		usernameInput = (EditText) findViewById(R.id.usernamevalue);
		phoneInput = (EditText) findViewById(R.id.phonevalue);
		phoneInput.setOnEditorActionListener(new SimulationEditorActionListener(this));

		applyButton = (Button) findViewById(R.id.apply);
		applyButton.setOnClickListener(new SimulationRunClickListener(this));

		visitButton = (Button) findViewById(R.id.visitcompany);
		visitButton.setOnClickListener(new SimulationWebViewClickListener(this));
	}
}
