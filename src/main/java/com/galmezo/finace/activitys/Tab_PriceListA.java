/*
 * Shows a price list for one of 28 markets, chosen by a horizontal tab strip, a side drawer, an
 * intent market code or a saved position. onCreate builds the views, the ordered markets table and
 * its parallel key list. It then picks a starting index and calls selectMarket, which swaps a
 * PriceListFragment into the container and sets the title and ad button. A Handler created with
 * the activity receives message 1 on each resume and 924 after each non-custom market switch, and
 * handles 926 by scrolling and selecting. It shares currentPosition, drawerToggleState and
 * firstLaunch with the activity. Price rows open PriceFA through openPriceDetail.
 */
package com.galmezo.finace.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.analytics.tracking.android.EasyTracker;
import com.galmezo.finace.callback.PriceCallback;
import com.galmezo.finace.data.local.CodeStore;
import com.galmezo.finace.fragments.PriceListFragment;
import com.galmezo.finace.fragments.ProgressListener;
import com.galmezo.finace.util.DensityUtils;
import com.galmezo.finace.util.PriceDataLoader;

import com.umeng.analytics.MobclickAgent;

import tj.galmezo.R;

/**
 * PriceCallback supplies openPriceDetail, and ProgressListener supplies the two progress-bar
 * callbacks below.
 */
public class Tab_PriceListA extends ActionBarActivity implements
		PriceCallback, ProgressListener {
	private ProgressBar progressBar;
	/**
	 * Static, so every instance shares it and it outlives any one activity. The value "custom"
	 * forces index 0 in onCreate and in message 1, and message 1 then resets it to empty.
	 */
	public static String controllerMode;
	/** 标记当前显示的自选/期货/贵金属 **/
	HorizontalScrollView marketHSV;
	RadioGroup marketRG;
	/**
	 * Display width in pixels, read once in onCreate and used by computeScrollOffset.
	 */
	private float screenWidth;
	PriceDataLoader dataLoader;
	/**
	 * Filled from CodeStore on every custom selection and passed as the custom fragment's selected
	 * argument.
	 */
	String defaultMarketCode;
	private SharedPreferences adPrefs;
	private TextView title;
	private Button adButton;
	private TextView adT1;
	private TextView adT2;
	String adUrl;
	String adTitle;
	String adUrlT1;
	String adTitleT1;
	String adUrlT2;
	String adTitleT2;
	/**
	 * Stays -1 until onCreate picks a start index. It is saved under current_position, and the
	 * handler updates it on custom selection.
	 */
	int currentPosition = -1;
	/**
	 * Ordered table of markets. An entry's index is also its tab index, its drawer position and
	 * the saved position, so reordering entries changes all three.
	 */
	private List<Map<String, String>> markets;
	/**
	 * Holds the _key of each markets entry at the same index, so contains and indexOf can map a
	 * code to a position.
	 */
	private ArrayList<String> marketCodes;
	/**
	 * Used by message 924 as well as by onClick to close or open the drawer.
	 */
	DrawerLayout drawerLayout;
	ScrollView drawerSV;
	/**
	 * Set true in onCreate so that the first 924 received leaves the drawer as it is; the handler
	 * then clears it.
	 */
	boolean firstLaunch;
	
	/**
	 * Index i is the radio button for markets index i. The 27 ids cover indices 0..26, so the last
	 * market (index 27) has no tab and is only shown, never checked.
	 */
	int[] radioButtonIds = {R.id.text0, R.id.text1,R.id.text2,R.id.text3,R.id.text4,R.id.text5,
                                R.id.text6,R.id.text7,R.id.text8,R.id.text9,R.id.text10,R.id.text11,R.id.text12,R.id.text13,R.id.text14 ,
                                R.id.text15, R.id.text16,R.id.text17,R.id.text18,R.id.text19,R.id.text20,R.id.text21,R.id.text22,R.id.text23,
                                R.id.text24, R.id.text25,R.id.text26};
	/**
	 * True means the next drawer click calls closeDrawer, false means openDrawer. It flips on each
	 * click, and message 924 sets it false.
	 */
	boolean drawerToggleState = true;
	/**
	 * Stays empty when there are no extras. If extras exist but lack marketcode, it becomes null,
	 * and null matches no key, so the default tab opens.
	 */
	private String intentMarketCode = "";
	private ActionBarDrawerToggle drawerToggle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pricelist);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 闲置屏幕不锁屏
        firstLaunch=true;
		if (getIntent().getExtras()!=null)this.intentMarketCode =getIntent().getExtras().getString("marketcode");
		
        dataLoader = new PriceDataLoader();
		progressBar = (ProgressBar) findViewById(R.id.pb);
		
		ImageButton backBtn = (ImageButton) findViewById(R.id.backbtn);
		backBtn.setOnClickListener(new PriceListBackListener(this));

		// Views, ad state and both market tables must exist before any selectMarket call below,
		// because selectMarket writes title and adButton and reads markets and adPrefs.
		measureScreenWidth();
		bindMarketViews();
		initAdViews();

		
		populateMarkets();
		buildMarketKeys();
		setupDrawer();
		
		
		// A fresh start honours the intent code first, then controllerMode, then falls back to
		// index 1. A restore honours controllerMode first, then the saved position.
		if (savedInstanceState == null) {
			if(marketCodes.contains(this.intentMarketCode)){
				// indexOf returns the first match, so "TJPME" resolves to 1, not 12. A code that is
				// no key opens the default tab below; the last market has no tab to check.
				selectMarket(marketCodes.indexOf(this.intentMarketCode));
				currentPosition = marketCodes.indexOf(this.intentMarketCode);
				// The tab is checked after the fragment is shown; if the checked id changes, the
				// RadioGroup notifies MarketCheckedChangeListener.
				if (currentPosition < radioButtonIds.length) marketRG.check(radioButtonIds[currentPosition]);
			}else{
			if ("custom".equals(controllerMode)) {
				selectMarket(0);
				currentPosition = 0;
				marketRG.check(radioButtonIds[currentPosition]);
			} else {
				// Default start is index 1, the first TJPME entry.
				selectMarket(1);
				currentPosition = 1;
				marketRG.check(radioButtonIds[currentPosition]);
			}
			}
		} else {
			if ("custom".equals(controllerMode)) {
				selectMarket(0);
				currentPosition = 0;
				marketRG.check(radioButtonIds[currentPosition]);
			} else {
				// getInt yields 0 when the key is absent, which selects the custom list.
				int position = savedInstanceState.getInt("current_position");
				selectMarket(position);
				currentPosition = position;
				if (currentPosition < radioButtonIds.length) marketRG.check(radioButtonIds[currentPosition]);

			}
		}
	}

	/**
	 * Must run after populateMarkets. It copies each entry's _key in order, so both lists have the
	 * same indices.
	 */
	private void buildMarketKeys() {
		marketCodes = new ArrayList<String>();
		for (int i = 0; i < markets.size(); i++) {
			marketCodes.add(markets.get(i).get("_key"));
		}
	}

	/**
	 * Index 0, and any entry keyed CUSTOM, reloads the stored codes and shows the custom list;
	 * every other index shows the list for its key. The title always becomes the entry's _name. An
	 * index outside 0..27 makes markets.get throw IndexOutOfBoundsException. Example: index 12
	 * shows the TJPME list titled 津贵所, just as index 1 does.
	 */
	void selectMarket(int index) {

		if ((index == 0) || "CUSTOM".equals(markets.get(index).get("_key"))) {
			loadMarketCode();
			showCustomFragment(defaultMarketCode,0); // 默认 fragment
		} else {
			String code = markets.get(index).get("_key");
			showMarketFragment(code);
		}
		title.setText(markets.get(index).get("_name"));
	}

	/**
	 * Logs a Umeng event named M_MARKET_ plus the code. It then replaces the container with a
	 * fragment whose selected and ex arguments are both the code and whose controller is "list".
	 */
	private void showMarketFragment(String marketCode) {
		MobclickAgent.onEvent(this, "M_MARKET_" + marketCode);

		PriceListFragment fragment = new PriceListFragment();
		Bundle args = new Bundle();
		args.putString("selected", marketCode);
		args.putString("ex", marketCode);
		args.putString("controller", "list");

		fragment.setArguments(args);

		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.replace(R.id.fragment_container, fragment);
		// commit only schedules the transaction; the fragment is attached later, when the main
		// thread runs it.
		ft.commit();
		
		// Message 924 arrives 400 ms later. After the first one, it closes the drawer and sets
		// drawerToggleState false, so the next drawer click opens the drawer.
		messageHandler.sendEmptyMessageDelayed(924, 400L);
		
		// The title is reset, and url and title are refilled only when this market's stored key
		// equals ADVERT_MARKET_ plus the code; otherwise adUrl keeps its earlier value.
		adButton.setVisibility(View.GONE);
		adTitle = "";
		if (("ADVERT_MARKET_" + marketCode)
				.equals(adPrefs.getString("keyADVERT_MARKET_" + marketCode, ""))) {
			
			adUrl = adPrefs.getString("urlADVERT_MARKET_" + marketCode, "");
			adTitle = adPrefs.getString("titleADVERT_MARKET_" + marketCode,
					"广告位");
			adButton.setText(adTitle);
			adButton.setVisibility(View.GONE);
		}
		// Ad Button
		adButton.setOnClickListener(new MarketAdClickListener(this, marketCode));
	}

	/**
	 * Here ex is put as an int, while showMarketFragment puts a String under the same key, so the
	 * two paths pass different types. This path sends no 924 message.
	 */
	private void showCustomFragment(String marketCode, int extra) {
		PriceListFragment fragment = new PriceListFragment();
		Bundle args = new Bundle();
		args.putString("selected", marketCode);
		args.putInt("ex", extra);
		args.putString("controller", "custom");
		fragment.setArguments(args);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.replace(R.id.fragment_container, fragment);
		ft.commit();
		
		adButton.setVisibility(View.GONE);
		adTitle = "";
		// Unlike the market path, there is no key check: url and title are read directly with
		// empty defaults. The click listener is attached only when the title is non-empty.
		adUrl = adPrefs.getString("urlADVERT_MARKET_CUSTOM",
				"");
		adTitle = adPrefs.getString("titleADVERT_MARKET_CUSTOM",
				"");
		adButton.setText(adTitle);
		if (!"".equals(adTitle)) {
			adButton.setVisibility(View.GONE);
			adButton.setOnClickListener(new CustomAdClickListener(this));
		}
	}

	/**
	 * Uses a fixed 120 dip per tab. Example: with 120 dip = 240 px, a 720 px screen and position
	 * 6, the result is 5*240 - 120 - 360 = 720. Position 2 gives 240 - 120 - 360 = -240, which is
	 * clamped to 0, so the strip never scrolls before its start. The handler passes value+1, so
	 * position-1 is the market index.
	 */
	final int computeScrollOffset(int position) {
		float width = DensityUtils.dipToPx(this, 120.0F);
		float offset = (position - 1) * width - width / 2
				- screenWidth / 2;
		if (offset > 0)
			return (int) offset;
		return 0;
	}

	/**
	 * Created when the activity object is constructed, before onCreate runs, so it exists when
	 * onCreate's selectMarket posts 924.
	 */
	Handler messageHandler = new PriceListMessageHandler(this);

	/**
	 * Must run before onCreate checks any tab, since marketRG is used right after selectMarket.
	 */
	private void bindMarketViews() {
		marketHSV = (HorizontalScrollView) findViewById(R.id.marklist_hsv);
		marketRG = (RadioGroup) findViewById(R.id.marklist_rg);
		marketRG.setOnCheckedChangeListener(new MarketCheckedChangeListener(this));
	}

	/**
	 * Binds the title and ad views and opens the ad preferences in multi-process mode, where
	 * Android rechecks the file for changes written by other processes.
	 */
	private void initAdViews() {
		title = (TextView) findViewById(R.id.title);
		adButton = (Button) findViewById(R.id.btn_ad);
		adT1 =  (TextView) findViewById(R.id.draw_ad_t1);
		adT2 = (TextView) findViewById(R.id.draw_ad_t2);
		adPrefs = getSharedPreferences("com.fx678.finance.ad",
				Context.MODE_MULTI_PROCESS);

		// 侧滑菜单广告位, 默认隐藏
		adT1.setVisibility(View.GONE);
		adT2.setVisibility(View.GONE);
		// Titles reset to empty. Each drawer ad's url and title are loaded only when its key
		// preference is non-empty, with 广告位 as the fallback title.
		adTitleT1="";
		adTitleT2="";
		if (!"".equals(adPrefs.getString("keyADVERT_MARKET_NAV_T1", ""))) {
			adUrlT1 = adPrefs.getString("urlADVERT_MARKET_NAV_T1", "");
			adTitleT1 = adPrefs
					.getString("titleADVERT_MARKET_NAV_T1", "广告位");
			adT1.setText(adTitleT1);
			adT1.setVisibility(View.GONE);
		}

		if (!"".equals(adPrefs.getString("keyADVERT_MARKET_NAV_T2", ""))) {
			adUrlT2 = adPrefs.getString("urlADVERT_MARKET_NAV_T2", "");
			adTitleT2 = adPrefs
					.getString("titleADVERT_MARKET_NAV_T2", "广告位");
			adT2.setText(adTitleT2);
			adT2.setVisibility(View.GONE);
		}
		
		// Listeners are attached even when no ad is configured; in that case the matching url
		// field stays null.
		adT1.setOnClickListener(new NavAdT1ClickListener(this));

		adT2.setOnClickListener(new NavAdT2ClickListener(this));
	}
	

	/**
	 * setSupportActionBar must come before the getSupportActionBar calls so that those calls
	 * configure this toolbar. The toggle built on the toolbar then makes its navigation button
	 * open and close the drawer.
	 */
	private void setupDrawer() {
		drawerSV = (ScrollView) findViewById(R.id.left_drawer);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		
				Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
				setSupportActionBar(toolbar);
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setDisplayShowTitleEnabled(false);
				getSupportActionBar().setHomeButtonEnabled(true);
				 drawerToggle = new MarketDrawerToggle(
						this,
						drawerLayout,
						toolbar,
						R.string.navigation_drawer_open,
						R.string.navigation_drawer_close  
				);
				// syncState matches the toggle icon to the drawer's current state, and registering
				// the toggle as the drawer listener keeps it matched afterwards.
				drawerToggle.syncState();
		    
		drawerLayout.setDrawerListener(drawerToggle);
	}

	/**
	 * Builds the 28 entries in tab order. Each map holds _key, the market code, and _name, the
	 * title text. Index 0 must stay CUSTOM, because selectMarket and onClick's fallback treat
	 * index 0 as the custom list.
	 */
	private void populateMarkets() {
		markets = new ArrayList<Map<String, String>>();
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "CUSTOM");
			item.put("_name", "自选");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "TJPME");
			item.put("_name", "津贵所");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "WGJS");
			item.put("_name", "国际黄金");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "SGE");
			item.put("_name", "上海黄金");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "WH");
			item.put("_name", "外汇");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "GJZS");
			item.put("_name", "全球股指");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "SHFE");
			item.put("_name", "上海期货");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "LME");
			item.put("_name", "LME金属");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "NYMEX");
			item.put("_name", "NYMEX原油");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "COMEX");
			item.put("_name", "COMEX期金");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "IPE");
			item.put("_name", "IPE原油");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "NYBOT");
			item.put("_name", "纽约期货");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			// Second TJPME entry, at index 12; selecting it by index still works, because
			// selectMarket reads the key at that index.
			item.put("_key", "TJPME");
			item.put("_name", "津贵所");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "PMEC");
			item.put("_name", "广贵所");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "TMRE");
			item.put("_name", "天矿所");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "HBOT");
			item.put("_name", "新华大宗");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "DYYCE");
			item.put("_name", "大圆银泰");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "BJBCE");
			item.put("_name", "北商所");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "YRDCE");
			item.put("_name", "长商所");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "SZPEC");
			item.put("_name", "深石油");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "BPEX");
			item.put("_name", "北石油");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "XMPEX");
			item.put("_name", "厦石油");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "CCDPT");
			item.put("_name", "甬交所");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "HNCEC");
			item.put("_name", "海南大宗");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "JZMEX");
			item.put("_name", "江阴周庄");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "QDGJ");
			item.put("_name", "青岛国金");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			item.put("_key", "HXCE");
			item.put("_name", "海西所");
			markets.add(item);
		}
		{
			Map<String, String> item = new HashMap<String, String>();
			// Index 27, the one entry with neither a radio button nor a drawer item.
			item.put("_key", "HFCE");
			item.put("_name", "兰溪汇丰");
			markets.add(item);
		}
	}

	private void loadMarketCode() {
		CodeStore store = new CodeStore(this);
		defaultMarketCode = store.getCodes();
	}

	private void measureScreenWidth() {
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
	}

	/**
	 * Shows the progress bar when a load starts; onPostExecute hides it again.
	 */
	@Override
	public void onPreExecute() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPostExecute() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Posting message 1 defers the custom switch until after onResume returns. It selects
		// index 0 only while controllerMode is "custom", then clears it, so a custom mode set
		// before resuming applies once.
		messageHandler.sendEmptyMessage(1);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); 
				
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// onCreate reads this back on restore, unless controllerMode is "custom" at that time.
		outState.putInt("current_position", currentPosition);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void openPriceDetail(String code, String name, 
			String selected, String ex, String decimal, String last,
			String open, String high, String low, String lastclose,
			String updown, String updownrate, String time, String pstart,
			String pmiddle, String pend, String pdraw) {
		// Copies each price field into a String extra for PriceFA. The four p fields are renamed
		// with an underscore, so pstart becomes p_start.
		Intent intent = new Intent(this, PriceFA.class);
		intent.putExtra("code", code);
		intent.putExtra("name", name);
		intent.putExtra("selected", selected);
		intent.putExtra("ex", ex);
		intent.putExtra("decimal", decimal);
		intent.putExtra("last", last);
		intent.putExtra("open", open);
		intent.putExtra("high", high);
		intent.putExtra("low", low);
		intent.putExtra("lastclose", lastclose);
		intent.putExtra("updown", updown);
		intent.putExtra("updownrate", updownrate);
		intent.putExtra("time", time);
		intent.putExtra("p_start", pstart);
		intent.putExtra("p_middle", pmiddle);
		intent.putExtra("p_end", pend);
		intent.putExtra("p_draw", pdraw);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Finishes directly, as the back button's listener does, instead of the default back
		// handling.
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop for EasyTracker activity tracking.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	/** 
	 * 侧滑菜单条目: 切换侧滑菜单并选中对应市场
	 */
	public void onClick(View view) {
		// Drawer item N (01..26) maps to N-1 here and to N after the increment, so item 01 checks
		// tab 1. Any other id leaves -1, which becomes 0, the custom tab.
		int position = -1;
		switch (view.getId()) {
		case R.id.marketlist_draw_01:
			position = 0;
			break;
		case R.id.marketlist_draw_02:
			position = 1;
			break;
		case R.id.marketlist_draw_03:
			position = 2;
			break;
		case R.id.marketlist_draw_04:
			position = 3;
			break;
		case R.id.marketlist_draw_05:
			position = 4;
			break;
		case R.id.marketlist_draw_06:
			position = 5;
			break;
		case R.id.marketlist_draw_07:
			position = 6;
			break;
		case R.id.marketlist_draw_08:
			position = 7;
			break;
		case R.id.marketlist_draw_09:
			position = 8;
			break;
		case R.id.marketlist_draw_10:
			position = 9;
			break;
		case R.id.marketlist_draw_11:
			position = 10;
			break;
		case R.id.marketlist_draw_12:
			position = 11;
			break;
		case R.id.marketlist_draw_13:
			position = 12;
			break;
		case R.id.marketlist_draw_14:
			position = 13;
			break;
		case R.id.marketlist_draw_15:
			position = 14;
			break;
		case R.id.marketlist_draw_16:
			position = 15;
			break;
		case R.id.marketlist_draw_17:
			position = 16;
			break;
		case R.id.marketlist_draw_18:
			position = 17;
			break;
		case R.id.marketlist_draw_19:
			position = 18;
			break;
		case R.id.marketlist_draw_20:
			position = 19;
			break;
		case R.id.marketlist_draw_21:
			position = 20;
			break;
		case R.id.marketlist_draw_22:
			position = 21;
			break;
		case R.id.marketlist_draw_23:
			position = 22;
			break;
		case R.id.marketlist_draw_24:
			position = 23;
			break;
		case R.id.marketlist_draw_25:
			position = 24;
			break;
		case R.id.marketlist_draw_26:
			position = 25;
			break;
		default:
			break;
		}
		// 第 0 个单选按钮为自选
		position++;

		// Alternates between closeDrawer and openDrawer on each click, according to drawerToggleState.
		if (drawerToggleState) {
			drawerLayout.closeDrawer(drawerSV);
		} else {
			drawerLayout.openDrawer(drawerSV);
		}
		drawerToggleState = !drawerToggleState;
		// selectMarket is not called here directly; checking the tab notifies
		// MarketCheckedChangeListener. Position reaches at most 26, the last valid radioButtonIds
		// index.
		marketRG.check(radioButtonIds[position]);
	}
}
