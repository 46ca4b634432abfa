/*
 * Hosts the sliding news tabs fragment and a bottom advert button, and reports lifecycle events to
 * two analytics services. The fragment calls back through ConfigNewsListener to set the top title
 * and to choose an advert key. Both calls post a Message to the handler, which updates the views.
 * The advert text and link come from a preferences store opened with MODE_MULTI_PROCESS.
 * PriceCallback's pre and post hooks show and hide the progress bar.
 */
package com.galmezo.finace.m1010.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.galmezo.finace.callback.PriceCallback;
import com.galmezo.finace.util.PriceDataLoader;
import com.galmezo.finace.m1010.data.NewsConfig;
import com.galmezo.finace.m1010.fragment.SlidingTabsBasicFragment;
import com.galmezo.finace.m1010.fragment.SlidingTabsBasicFragment.ConfigNewsListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import tj.galmezo.R;

public class M1010_NewsA extends ActionBarActivity implements PriceCallback, ConfigNewsListener{

	private ArrayList<NewsConfig> listData;
	private ProgressBar progressBar;
	private boolean onCreateAddFragment;
	
	TextView title;
	PriceDataLoader dataLoader;
	String open_url, ad_title;
	private SharedPreferences sharedPreferences;
	private Button btn_ad;
	
	/**
	 * Message codes that handleMessage tells apart; the two values only need to differ.
	 */
	private final static int REFRESH_TOP_TITLE = 936;
	private final static int REDRAW_BOTTOM_AD = 937;
	
	/**
	 * Created along with the activity, so messages run on that thread's looper and listener
	 * callbacks can update views whatever thread they come from.
	 */
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_TOP_TITLE:
				title.setText((String)msg.obj);
				break;
			case REDRAW_BOTTOM_AD:
				checkADShow((String)msg.obj);
				break;

			default:
				break;
			}
		}
		
	};
	
	@SuppressLint("NewApi")
	final void checkADShow(final String key) {	// gone ,visible
		btn_ad.setVisibility(View.GONE);
		ad_title = "";
		
		if (("ADVERT_"+key).equals(sharedPreferences.getString("key"+("ADVERT_"+key), ""))){
			btn_ad.setVisibility(View.VISIBLE);
			open_url = sharedPreferences.getString("url"+("ADVERT_"+key), "");
			ad_title = sharedPreferences.getString("title"+("ADVERT_"+key), "广告位");
			btn_ad.setText(ad_title);
		}
		
		btn_ad.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(M1010_NewsA.this, "ADVERT_"+key);	// 统计广告点击
				dataLoader.openUrl(M1010_NewsA.this, open_url, ad_title);
			}
		});
	}
	
	private void init_ad(){
		dataLoader = new PriceDataLoader();
		title = (TextView) findViewById(R.id.title);
		btn_ad = (Button) findViewById(R.id.btn_ad);
		sharedPreferences = getSharedPreferences("com.fx678.finance.ad", Context.MODE_MULTI_PROCESS);
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the parent activity when this one runs embedded in another activity;
		// a screen of its own goes back to its opener.
		if (getParent() != null) getParent().onBackPressed(); else super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m1010_tab_news);
		
		title = (TextView) findViewById(R.id.title);
		
		progressBar = (ProgressBar) findViewById(R.id.pb);
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment news = new SlidingTabsBasicFragment();
		ft.replace(R.id.fragment_container, news);
		ft.commit();
		
		// Runs after setContentView because it finds title and btn_ad in that layout; checkADShow
		// needs btn_ad and sharedPreferences to be set here.
		init_ad();
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	@Override
	public void onPostExecute() {
		progressBar.setVisibility(View.GONE);
	}
	
	@Override
	public void onPreExecute() {
		progressBar.setVisibility(View.VISIBLE);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	
	@Override
	public void openReferenceAD(String key) {
		Message msg = new Message();
		msg.obj = key;
		msg.what = REDRAW_BOTTOM_AD;
		handler.sendMessage(msg);
	}
	
	@Override
	public void setTopNewsTitle(String value) {
		Message msg = new Message();
		msg.obj = value;
		msg.what = REFRESH_TOP_TITLE;
		handler.sendMessage(msg);
	}
}
