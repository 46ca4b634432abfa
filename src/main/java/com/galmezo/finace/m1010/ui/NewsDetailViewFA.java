/*
 * Shows a swipeable pager of news-detail fragments built from five parallel string lists passed in
 * the launching Intent. The news item on the current page is kept in newsModel_menu, which the
 * share and keep menu actions use. onCreate reads the extras, builds the pager, records read ids
 * in shared preferences and then sets up an ad banner from a second preferences file. Each settled
 * scroll rebuilds the model and refreshes the keep title and the ad. onPrepareOptionsMenu posts a
 * delayed message, and the handler then captures the keep item and sets its title from the
 * database; that title text is the state that decides whether a tap adds or deletes.
 */
package com.galmezo.finace.m1010.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.galmezo.finace.share.dialog.ShareDialog;
import com.galmezo.finace.util.AppInit;
import com.galmezo.finace.util.PriceDataLoader;
import com.galmezo.finace.m1010.data.NewsModel;
import com.galmezo.finace.m1010.db.DBManager;
import com.galmezo.finace.m1010.fragment.NewsDetail_F;
import com.galmezo.finace.m1010.tools.M1010Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import tj.galmezo.R;

public class NewsDetailViewFA extends ActionBarActivity {
	private MyFragmentPageAdapter adapter;
	private ViewPager mPager;
	private SharedPreferences prefs_read;
	/**
	 * Parallel lists indexed by pager position: getItem and the scroll listener read all five at
	 * the same index, so each must have at least as many entries as newsData_ids.
	 */
	ArrayList<String> newsData_ids;
	ArrayList<String> newsData_titles;
	ArrayList<String> newsData_times;
	ArrayList<String> newsData_images;
	ArrayList<String> newsData_columns;
	private String news_column;
	/**
	 * Kept as the raw string extra and parsed with Integer.parseInt in initViewPager, so a missing
	 * or non-numeric "news_position" throws there.
	 */
	String position;
	/**
	 * When this equals "NEWS_SHOU_CANG", checkADConfig keeps the ad banner hidden.
	 */
	private String news_keeped_columns=null;
	/**
	 * Read from the "come4" extra; any non-null value keeps checkADConfig from showing an ad.
	 */
	private String news_from;

	private WebView webview;
	private Button openAD;
	private String open_url;
	private String image_url;

	private String ad_title;

	private RelativeLayout ad_layout;

	private SharedPreferences adPreferences;

	/**
	 * Keep menu item captured by checkKeepedNews(Menu); while it is null, checkKeepedNews() does
	 * nothing.
	 */
	private MenuItem item;


	/**
	 * The handler is created with the activity, so its messages run on the main thread. Message
	 * 0x3a7 carries the Menu in obj.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x3a7:// 检测收藏
				checkKeepedNews((Menu) msg.obj);
				break;

			}
		}
	};
	private DBManager dbManager;
	NewsModel newsModel_menu;// 记录传入的model默认用于分享or收藏

	/**
	 * 初始化PageView
	 */
	private void initViewPager() {
		prefs_read = getSharedPreferences("prefs_read_news", Context.MODE_MULTI_PROCESS);

		adapter = new MyFragmentPageAdapter(getSupportFragmentManager());// 设置viewPage的Adapter

		mPager = (ViewPager) findViewById(R.id.keepvPager);
		mPager.setAdapter(adapter);
		// Set before the change listener is attached, so this jump to the starting page fires none
		// of its callbacks.
		mPager.setCurrentItem(Integer.parseInt(position));// 设置指定pageview
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {// 设置滑动侦听，更新当前可收藏的新闻
					@Override
					public void onPageScrollStateChanged(int state) {
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
						// An offset above 0.99 or below 0.01 means the pager has settled on a page
						// boundary, and position is then taken as the current page. The share/keep
						// model is rebuilt for it. Single-item lists are skipped because
						// initViewPager builds that model once.
						if (newsData_titles.size() != 1
								&& (positionOffset > 0.99 || positionOffset < 0.01)) {
							newsModel_menu = new NewsModel();
							newsModel_menu.setNews_id(newsData_ids.get(position));
							newsModel_menu.setNews_title(newsData_titles.get(position));
							newsModel_menu.setNews_time(newsData_times.get(position));
							newsModel_menu.setNews_image(newsData_images.get(position));
							newsModel_menu.setNews_column(newsData_columns.get(position));
							checkKeepedNews();// 检测收藏
							
							checkADConfig();
						}
					}

					@Override
					public void onPageSelected(int position) {
						// Single-item lists are skipped because onCreate records that one id
						// directly.
						if (newsData_titles.size() != 1) {
							recordReadedNewsid(newsData_ids.get(position));
						}
					}

				});

		// A single-item list never swipes, so no scroll callback would build the share/keep model;
		// it is built here from index 0.
		if (newsData_ids != null && newsData_ids.size() == 1) {
			newsModel_menu = new NewsModel();
			newsModel_menu.setNews_id(newsData_ids.get(0));
			newsModel_menu.setNews_title(newsData_titles.get(0));
			newsModel_menu.setNews_time(newsData_times.get(0));
			newsModel_menu.setNews_image(newsData_images.get(0));
			newsModel_menu.setNews_column(newsData_columns.get(0));
		}

	}


	/**
	 * 设置广告
	 */
	final void checkADConfig() {
		Log.i("temp", "checkADConfig");
		// The banner is hidden and the title cleared first, so nothing from an earlier page stays
		// shown. The ad is shown only when the value stored under "key"+"ADVERT_<column>_DETAIL"
		// equals "ADVERT_<column>_DETAIL" itself; for column X, "keyADVERT_X_DETAIL" must hold
		// "ADVERT_X_DETAIL". news_column comes from the Intent, so every page checks the same
		// keys.
		ad_layout.setVisibility(View.GONE);
		ad_title="";
		Log.i("temp", "news_column->"+news_column);
		if(news_from == null && ("ADVERT_"+news_column+"_DETAIL").equals(adPreferences.getString("key"+"ADVERT_"+news_column+"_DETAIL",""))){//开启广告
			
			if(!"NEWS_SHOU_CANG".equals(news_keeped_columns)){
				ad_layout.setVisibility(View.VISIBLE);
				
				// The click target, image and title are read under the same suffix, and the title
				// falls back to "广告位". The image URL is loaded into the WebView, while open_url is
				// opened only when openAD is clicked.
				open_url = adPreferences.getString("url"+"ADVERT_"+news_column+"_DETAIL","");
				image_url = adPreferences.getString("image_url"+"ADVERT_"+news_column+"_DETAIL","");
				ad_title = adPreferences.getString("title"+"ADVERT_"+news_column+"_DETAIL","广告位");
				try{
					webview.getSettings().setJavaScriptEnabled(true);
					webview.getSettings().setSupportZoom(true);
					webview.getSettings().setBuiltInZoomControls(true);
					webview.loadUrl(image_url);
				   
				}catch(Exception e){ 
					e.printStackTrace(); 
				} 
			}
		}
	}

	/**
	 * 检测收藏
	 */
	final void checkKeepedNews() {
		// The null checks on the item, the database and the model let scroll callbacks call this
		// before the menu or the model exists. Each call queries the full list of kept ids again.
		if (item != null) {
			if (dbManager != null) {
				ArrayList<String> queryKeepedNewsid = dbManager.queryKeepedNewsid();
				if (newsModel_menu != null&& newsModel_menu.getNews_id() != null) {
					if (queryKeepedNewsid.contains(newsModel_menu.getNews_id())) {
						item.setTitle("取消收藏");
					} else {
						item.setTitle("收藏");
					}
				}
			}
		}
	}
	/**
	 * 检测收藏
	 */
	final void checkKeepedNews(Menu menu) {
		// Unlike the no-argument version, this does not check dbManager. It runs from the delayed
		// handler message, after onCreate has assigned dbManager.
		item = menu.findItem(R.id.menu_keep_news);
		ArrayList<String> queryKeepedNewsid = dbManager.queryKeepedNewsid();
		if (newsModel_menu != null	&& newsModel_menu.getNews_id() != null) {
						if (queryKeepedNewsid.contains(newsModel_menu.getNews_id())) {
							item.setTitle("取消收藏");
						} else {
							item.setTitle("收藏");
						}
					}
	}

	/**
	 * 增加删除收藏实现
	 * 
	 * @param item
	 */
	public void add_delete_keepedNews(MenuItem item) {

		if (item != null) {
			// 保存操作
			if (newsModel_menu != null) {

				// The current title decides the action: "收藏" stores the whole model and flips the
				// title, "取消收藏" deletes by id, and any other title does nothing.
				if ("收藏".equals(item.getTitle().toString())) {
					dbManager.addkeepednews(newsModel_menu);
					item.setTitle("取消收藏");
					Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
				}
				// 取消保存操作
				else if ("取消收藏".equals(item.getTitle().toString())) {
					dbManager.deleteKeeppedItem(newsModel_menu.getNews_id());
					item.setTitle("收藏");
					Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	class MyFragmentPageAdapter extends FragmentPagerAdapter {
		public MyFragmentPageAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public int getCount() {
			// A missing ids extra gives zero pages.
			return newsData_ids != null ? newsData_ids.size() : 0;
		}
		@Override
		public NewsDetail_F getItem(int position) {
			// A new fragment is built for each requested position, receiving that position's five
			// values as arguments.
			NewsDetail_F fragment = new NewsDetail_F();
			Bundle bundle = new Bundle();
			bundle.putString("news_id", newsData_ids.get(position));
			bundle.putString("news_title", newsData_titles.get(position));
			bundle.putString("news_time", newsData_times.get(position));
			bundle.putString("news_image", newsData_images.get(position));
			bundle.putString("news_column", newsData_columns.get(position));
			fragment.setArguments(bundle);

			return fragment;
		}

		public CharSequence getPageTitle(int position) {
			return null;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.openAD:
			// An empty ad title is handed to openUrl as a single space.
			if("".equals(ad_title)){
				ad_title=" ";
			}
			new PriceDataLoader().openUrl(this,open_url,ad_title);
			break;
		case R.id.back:
			finish();
			break;

		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before content is added to the window, so it precedes both super.onCreate and
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m1010_vp_main);
		AppInit.init(this);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		Intent intent = getIntent();
		newsData_ids = intent.getStringArrayListExtra("newsData_ids");
		newsData_titles = intent.getStringArrayListExtra("newsData_titles");
		newsData_times = intent.getStringArrayListExtra("newsData_times");
		newsData_images = intent.getStringArrayListExtra("newsData_images");
		newsData_columns = intent.getStringArrayListExtra("newsData_columns");
		news_column = intent.getStringExtra("news_column");
		position = intent.getStringExtra("news_position");
		news_from = intent.getStringExtra("come4");
		news_keeped_columns = intent.getStringExtra("news_keeped_columns");

		dbManager = new DBManager(this);
		// Runs before recordReadedNewsid because prefs_read is assigned inside initViewPager.
		initViewPager();
		// Single-item lists are recorded here because onPageSelected skips them.
		if (newsData_ids != null && newsData_ids.size() == 1) {
			recordReadedNewsid(newsData_ids.get(0));
		}
	
		// These views and adPreferences are assigned after initViewPager, so pager callbacks that
		// reach checkADConfig depend on them being set by then.
		openAD = (Button) findViewById(R.id.openAD);
		ad_layout = (RelativeLayout) findViewById(R.id.ad_layout);
		webview = (WebView) findViewById(R.id.ad_wv);
		adPreferences = getSharedPreferences("com.fx678.finance.ad", Context.MODE_MULTI_PROCESS);
		
		// Must stay after ad_layout, webview and adPreferences are assigned, since
		// checkADConfig dereferences all three.
		checkADConfig();
	}

	/** 加载菜单 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.m1010_detail_vp, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Handled ids return true; any other id goes to the superclass.
		switch (id) {
		case android.R.id.home:// 返回
			finish();
			break;
		// 分享
		case R.id.menu_share_news:
			shareNews(newsModel_menu);
			break;
		// 收藏
		case R.id.menu_keep_news:
			add_delete_keepedNews(item);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The analytics session is paused here and resumed in onResume.
		MobclickAgent.onPause(this);
	}

	/*
	 * 菜单检测收藏
	 * 
	 * 
	 * @see
	 * android.support.v7.app.ActionBarActivity#onPrepareOptionsMenu(android.
	 * view.Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// The keep-state check runs 100 ms after this call through the handler, not inline. The
		// method returns the result of a second super.onPrepareOptionsMenu call.
		Message msg = handler.obtainMessage();
		msg.obj = menu;
		msg.what = 0x3a7;// 检测收藏
		handler.sendMessageDelayed(msg, 100);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Tracking starts here and stops in onStop.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	
	/**
	 * 记录已读，id新闻ID
	 * 
	 * @param id
	 */
	public void recordReadedNewsid(String id) {
		// Nothing is recorded when the titles list is null or empty.
		if (newsData_titles != null && newsData_titles.size() > 0) {
			// Read ids build up as one string, each prefixed by a comma: "" becomes ",12", then
			// ",12,34". An id already among them is not added again.
			String news_id_str = prefs_read.getString("read_news_id", "");
			if (!(news_id_str + ",").contains("," + id + ",")) {
				news_id_str += "," + id;
				// commit writes synchronously before returning.
				prefs_read.edit().putString("read_news_id", news_id_str).commit();
			}
		}
	}

	/**
	 * 分享
	 * 
	 * @param model
	 */
	public void shareNews(NewsModel model) {
		M1010Utils utils = new M1010Utils(this);
		// The URL is built from the activity-wide news_column and the model's id, not from the
		// model's own column.
		String newsSharedURL = utils.getNewsSharedURL(news_column,model.getNews_id());
		// The dialog text is the model's title prefixed with "#样例资讯#-".
		ShareDialog shareDialog = new ShareDialog(this, 10003, "#样例资讯#-"+model.getNews_title());
		shareDialog.setShareUrl(newsSharedURL);
		shareDialog.show();
	}
	
}
