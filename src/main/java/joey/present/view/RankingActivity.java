/*
 * Shows a ranking screen. On creation it shows the formatted current time, binds the list, creates
 * a loading dialog and starts a RankingLoadTask on a fixed URL. A nickname and phone can then be
 * entered; the login button or the phone field's editor action runs attemptLogin, which validates
 * both fields, checks connectivity, hides the keyboard and starts a RankingSearchTask. The
 * handler, tasks and listeners are each given this activity, and its package-visible fields and
 * non-private methods such as requestRanking, showLoading, dismissLoading and updateRankingList
 * are what they can reach.
 */
package joey.present.view;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import joey.present.data.AppConfig;
import joey.present.data.DataStore;
import joey.present.data.HttpUtil;
import joey.present.model.RankingItem;
import com.galmezo.finace.data.ZhongWen;
import tj.galmezo.R;

public class RankingActivity extends Activity {
	private TextView timeView;

	private ListView rankingList;

	/**
	 * Built in the constructor with this activity, so it exists before onCreate runs and before
	 * any task starts.
	 */
	final Handler handler;
	private RankingListAdapter rankingAdapter;
	private ProgressDialog loadingDialog;
	ProgressDialog cancelDialog;
	private static Boolean sBusy = false;

	List<Map<String,Object>> rankingRows;
	List<RankingItem> rankings;
	
	
	EditText usernameInput;
	private EditText phoneInput;
	private Button loginButton;
	private Button companyButton;
	/**
	 * Overwritten with trimmed input on every validateInput call, even when validation then fails.
	 */
	String username="";
	String phone="";
	private String emptyText="";
	int[] colors = {-279982, 1044480};

	private final String newsTypeKey = "newsType";
	private final String newsHeadKey = "newsTypeHead";
	private final String newsTimeKey = "newsTypeTime";

	AppConfig appConfig = AppConfig.getInstance();

	DataStore dataStore = new DataStore();

	public RankingActivity() {
		handler = new RankingHandler(this);
	}
	
	private void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * The phone is URL-encoded here and the nickname comes encoded from RankingSearchTask, so that
	 * an '&' or '=' typed into either cannot split into extra query parameters.
	 */
	final String requestRanking(String phonenum, String username) {
		String params = "mobile=" + encodeParam(phonenum)
				+ "&nickname="+ username;
		return HttpUtil.fetch("http://w.company.example/interface/mnzz.jsp?"+params);
	}

	/**
	 * UTF-8 is a charset every Java platform must support, so the checked exception is rethrown
	 * unchecked rather than declared; for example "13 8&x" becomes "13+8%26x".
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private void startRankingTask(final String url) {
		RankingLoadTask loadTask = new RankingLoadTask(this);
		loadTask.execute(url, null, null);
	}
	
	/**
	 * Validation runs first, so an empty field only shows an inline error and neither the network
	 * check nor the search starts; with no network a toast is shown and the keyboard stays open.
	 */
	final void attemptLogin(){
		if(validateInput()){
			if(isNetworkAvailable(this)){
				hideKeyboard();
				loadRankings();
			} else {
				showToast(ZhongWen.DATA_NO_NET);
			}
		}
		
	}

	/**
	 * Uses the login button's window token, so it depends on onCreate having bound loginButton.
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.loginButton.getWindowToken(), 0);
	}

	
	/**
	 * Trimming makes input of only spaces count as empty. The nickname is checked first; when it
	 * is empty the phone is not examined, so at most one field gets an error per call. Returns
	 * true only when both trimmed values are non-empty.
	 */
	private boolean validateInput() {
		boolean ok = false;
		username = usernameInput.getText().toString().trim();
		phone = phoneInput.getText().toString().trim();
		
		if (username.equals("")) {
			usernameInput.setError(ZhongWen.DATA_NO_NOT);
			
		} else {
			usernameInput.setError(null);
			if (phone.equals("")) {
				phoneInput.setError(ZhongWen.DATA_NO_NOT);
			} else {
				usernameInput.setError(null);
				ok = true;
			}
		}
		return ok;
	}


	/**
	 * All three execute arguments are emptyText; the trimmed input stays in the username and phone
	 * fields.
	 */
	private void loadRankings() {
		RankingSearchTask searchTask = new RankingSearchTask(this);
		searchTask.execute(emptyText,emptyText,emptyText);
	}

	private void showSystemTime(){
		timeView = (TextView) findViewById(R.id.systime);
		SimpleDateFormat df = new SimpleDateFormat(ZhongWen.TIME_FORMAT);
		Date date = new Date(System.currentTimeMillis());
		String systemTime = df.format(date);
		this.timeView.setText(systemTime);
	}
	
	private void bindRankingList(){
		rankingList =  (ListView)this.findViewById(R.id.newslistview);
	}
	
	/**
	 * The null check allows calls before createLoadingDialog has run, and the isShowing check
	 * skips a dialog that is not on screen.
	 */
	final void dismissLoading() {
		if (loadingDialog == null) {
			return;
		}
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	final void showLoading() {
		if (loadingDialog == null) {
			return;
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	
	/**
	 * Builds one map per item with keys area, name and syl and replaces the adapter each time; a
	 * null rankings list leaves whatever the list already shows. It needs rankingList from
	 * bindRankingList, so it must not run before onCreate.
	 */
	public void updateRankingList() {
		if (rankings != null) {
			rankingRows = new ArrayList<Map<String, Object>>();
			
			for (int i = 0; i < rankings.size(); i++) {
				Map<String, Object> m = new HashMap<String, Object>();
				RankingItem ni = rankings.get(i);
				m.put("area", ni.getArea());
				m.put("name", ni.getName());
				m.put("syl", ni.getSyl());
				rankingRows.add(m);
			}

			rankingAdapter = new RankingListAdapter(this,this,rankingRows);
			
			rankingList.setAdapter(rankingAdapter);
			rankingAdapter.notifyDataSetChanged();
		}
	}
	
	protected void showAlert(String title,String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setNegativeButton(ZhongWen.QUE_REN,
				new RankingDismissListener(this));
		try {
			builder.create().show();
		} catch (Exception ex) {
		}
	}
		
	/**
	 * Returns false for a null context or when there is no active network; otherwise the result is
	 * whether the active network reports itself available.
	 */
	public boolean isNetworkAvailable(Context context) {
		if (context == null)
			return false;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		return networkinfo != null ? networkinfo.isAvailable() : false;
	}
	
	public void createLoadingDialog() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(ZhongWen.DATA_GET);
		loadingDialog.setTitle(ZhongWen.PLEASE_WAIT);
		loadingDialog.setCancelable(true);
	}


	private TextView title;
	/*
	 * 绑定返回按钮
	 */
	private Button backBtn;

	public void onClick(View v) {
		switch(v.getId()){
		case R.id.backbtn:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jfrankingview);

		this.title = (TextView) this.findViewById(R.id.title);

		backBtn = (Button) this.findViewById(R.id.backbtn);

		backBtn.setOnClickListener(new RankingFinishListener(this));

		this.showSystemTime();
		
		this.bindRankingList();
		
		this.createLoadingDialog();
			
			// The loading dialog is created just above, so it already exists when this first load
			// starts; the load needs no user input and starts before the search fields are bound.
			startRankingTask("http://w.company.example/interface/shouyi.jsp");

		//绑定登陆输入框
		this.usernameInput=(EditText)this.findViewById(R.id.usernamevalue);
		this.phoneInput=(EditText)this.findViewById(R.id.phonevalue);
		//设置回车弹起搜索监听器
		this.phoneInput.setOnEditorActionListener(new RankingSearchEditorListener(this));
		//绑定登陆按钮
		this.loginButton=(Button)this.findViewById(R.id.loginbtn);
		this.loginButton.setOnClickListener(new RankingSearchClickListener(this));
		//绑定广告按钮
		this.companyButton=(Button)this.findViewById(R.id.visitcompany);
		this.companyButton.setOnClickListener(
				new RankingWebViewClickListener(this));
	}
}
