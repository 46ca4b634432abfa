/*
 * Collects a user name and phone number and submits them as a participation request over HTTP.
 * onCreate binds the layout and hands this activity to the listener objects for the back, attend
 * and visit buttons and the phone field's editor action. submitQuery is the entry point for a
 * submit. It validates the fields, which copies their trimmed text into userName and phone. It
 * then checks connectivity, hides the keyboard and starts a new AnalystQueryTask. submitAttendance
 * builds the request URL from a mobile and nickname and returns the text fetched through HttpUtil.
 */
package joey.present.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import joey.present.data.AppConfig;
import joey.present.data.DataStore;
import joey.present.data.HttpUtil;
import com.galmezo.finace.data.ZhongWen;

import tj.galmezo.R;

public class AnalystView extends Activity {

    private ProgressDialog loadingDialog;

    ProgressDialog progressDialog;

    EditText usernameField;

    AppConfig logger = AppConfig.getInstance();

    // shows the title
    private TextView titleView;

    // string entered by user
    String userName = "";
    String phone = "";

    // button goes back to main view
    private Button backButton;
    // button perform query operation
    private Button attendButton;
    // button to visit the company
    private Button visitButton;
    // EditText for the phone number
    private EditText phoneField;

    private String lastError = "";

    private DataStore fetcher = new DataStore();

    private static Boolean enabled = false;

    private final String typeKey = "newsType";
    private final String typeHeadKey = "newsTypeHead";
    private final String typeTimeKey = "newsTypeTime";

    final Handler handler = new AnalystHandler(this);

    /**
     * Appends the values to the fixed address exactly as given, so mobile "138" and nickname "Li"
     * give "...canyu.jsp?mobile=138&nickname=Li". Only the base address is logged, and the fetched
     * text is returned to the caller.
     */
    final String submitAttendance(final String mobile, final String nickname) {
        String request = "mobile=" + mobile + "&nickname=" + nickname;
        String address = "http://w.partner.example/interface/canyu.jsp";
        String realURL = address + "?" + request;
        logger.log("url->" + address);
        return HttpUtil.fetch(realURL);
    }

    private void showToast(final String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Validation runs first, so field errors show even when offline. When there is no network,
     * only a toast appears and no task is started.
     */
    final void submitQuery() {
        if (validateInput()) {
            boolean networkAvailable = isNetworkAvailable(this);
            if (networkAvailable) {
                hideKeyboard();
                submitTask();
            } else {
                showToast(ZhongWen.DATA_NO_NET);
            }
        }
    }

    /**
     * Uses the attend button's window token, so it depends on onCreate having bound attendButton.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(attendButton.getWindowToken(), 0);
    }

    /**
     * The name is checked first; if it is empty the phone is not checked and keeps any earlier
     * error marker. The method passes only when both values are non-empty after trimming, so a
     * name of "  " fails.
     */
    private boolean validateInput() {
        userName = usernameField.getText().toString().trim();
        phone = phoneField.getText().toString().trim();
        boolean passed;
        if (userName.equals("")) {
            usernameField.setError(ZhongWen.DATA_NO_NOT);
            passed = false;
        } else {
            usernameField.setError(null);
            if (phone.equals("")) {
                phoneField.setError(ZhongWen.DATA_NO_NOT);
                passed = false;
            } else {
                phoneField.setError(null);
                passed = true;
            }
        }
        return passed;
    }

    /**
     * A new task object is created on every submit, and the three empty strings are the arguments
     * given to execute.
     */
    private void submitTask() {
        AnalystQueryTask queryTask = new AnalystQueryTask(this);
        queryTask.execute("", "", "");
    }

    /**
     * Only the back button's id is handled, and it closes the activity; clicks from any other view
     * do nothing.
     */
    public void onClick(final View view) {
        switch (view.getId()) {
        case R.id.backbtn:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Builds the spinner dialog without showing it. Being cancelable, the user can dismiss it with
     * the back key.
     */
    public void initProgressDialog() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage(ZhongWen.DATA_GET);
        loadingDialog.setTitle(ZhongWen.PLEASE_WAIT);
        loadingDialog.setCancelable(true);
    }

    /**
     * Returns false for a null context or when there is no active network. Otherwise it returns
     * the active network's isAvailable value.
     */
    public boolean isNetworkAvailable(final Context context) {
        boolean available = false;
        if (context != null) {
            NetworkInfo info = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (info != null) {
                available = info.isAvailable();
            }
        }
        return available;
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jfanalystview);
        titleView = (TextView) findViewById(R.id.title);
        backButton = (Button) findViewById(R.id.backbtn);
        backButton.setOnClickListener(new AnalystCloseListener(this));
        initProgressDialog();
        usernameField = (EditText) findViewById(R.id.usernamevalue);
        phoneField = (EditText) findViewById(R.id.phonevalue);
        phoneField.setOnEditorActionListener(new AnalystEditorActionListener(this));
        attendButton = (Button) findViewById(R.id.attend);
        attendButton.setOnClickListener(new AnalystQueryClickListener(this));
        visitButton = (Button) findViewById(R.id.visitcompany);
        visitButton.setOnClickListener(new AnalystDetailClickListener(this));
    }
}
