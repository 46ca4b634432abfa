/*
 * Start screen. onCreate inflates the layout and attaches a touch listener to each of nine image
 * buttons. It then starts UpgradeCheckTask when a network is available, or shows a network error
 * dialog the user cannot cancel. onResume and onPause report usage through MobclickAgent.
 */
package joey.present.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageButton;

import joey.present.data.DataStore;

import com.umeng.analytics.MobclickAgent;

import tj.galmezo.R;

public class StartView extends Activity {

	String upgradeInfo = "";
	DataStore dataStore = new DataStore();
	final Handler handler = new StartViewToastHandler(this);
	private ImageButton goldButton;
	private ImageButton strategyButton;
	private ImageButton newsButton;
	private ImageButton myChoiceButton;
	private ImageButton simulationButton;
	private ImageButton calendarButton;
	private ImageButton analystButton;
	private ImageButton serviceButton;
	private ImageButton rankingButton;

	/**
	 * Must run after setContentView, since each findViewById searches the inflated layout. A
	 * missing id would give a null button, and its setOnTouchListener call would throw.
	 */
	private void bindButtons() {
		this.goldButton = ((ImageButton) this.findViewById(R.id.goldmkbtn));
		this.goldButton.setOnTouchListener(new GoldMarketTouchListener(this));
		this.myChoiceButton = ((ImageButton) this.findViewById(R.id.mychoicebtn));
		this.myChoiceButton.setOnTouchListener(new CustomsTouchListener(this));
		this.newsButton = ((ImageButton) this.findViewById(R.id.newsbtn));
		this.newsButton.setOnTouchListener(new StartNewsTouchListener(this));
		this.calendarButton = ((ImageButton) this.findViewById(R.id.iconcalendarbtn));
		this.calendarButton.setOnTouchListener(new StartCalendarTouchListener(this));
		this.simulationButton = ((ImageButton) this.findViewById(R.id.tradingstrategybtn));
		this.simulationButton.setOnTouchListener(new StartSimulationTouchListener(this));
		this.analystButton = ((ImageButton) this.findViewById(R.id.onlinetradingbtn));
		this.analystButton.setOnTouchListener(new StartAnalystTouchListener(this));
		this.serviceButton = ((ImageButton) this.findViewById(R.id.customerservicebtn));
		this.serviceButton.setOnTouchListener(new StartServiceTouchListener(this));
		this.strategyButton = ((ImageButton) this.findViewById(R.id.silverbtn));
		this.strategyButton.setOnTouchListener(new StartStrategyTouchListener(this));
		this.rankingButton = ((ImageButton) this.findViewById(R.id.exitsoftbtn));
		this.rankingButton.setOnTouchListener(new StartRankingTouchListener(this));
	}

	private void loadDataInBackground() {
		UpgradeCheckTask task = new UpgradeCheckTask(this);
		// The task gets three null Void arguments and reaches this activity through its
		// constructor.
		Void[] params = new Void[] { null, null, null };
		task.execute(params);
	}

	private void showNetworkErrorDialog() {
		// setCancelable(false) keeps the back key from closing the dialog, so it closes only
		// through the confirm button, whose listener is built with this activity.
		new AlertDialog.Builder(this).setTitle("注意：").setCancelable(false).setMessage("无法加载数据,请检查网络连接")
				.setPositiveButton("确认", new StartViewDialogListener(this)).create().show();
	}

	/**
	 * False for a null context or no active network, otherwise the active network's isAvailable
	 * result.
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
	public void onCreate(Bundle savedInstanceState) {
		// It must come before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jfstartview);
		this.bindButtons();
		// Without a network, the upgrade check is skipped and only the dialog appears.
		if (this.isNetworkAvailable(this)) {
			this.loadDataInBackground();
		} else {
			this.showNetworkErrorDialog();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the onResume call, so the analytics session matches the time this screen is
		// in the foreground.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
