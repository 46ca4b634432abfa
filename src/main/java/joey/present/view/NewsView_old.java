/*
 * Runs the old news screen. onCreate wires the back button, banner pager, three category buttons
 * and the pull-to-refresh list, then starts NewsListFetcher reporting to FirstLoadHandler and a
 * NewsLoadThread of request type 0 reporting to handler. Loads build their results into
 * loadedItems and loadedList, and dismissLoading, the only method here that replaces newsItems and
 * newsList, swaps them in and rebuilds the adapter. setupBanner needs headlines filled first, and
 * the helper classes share state through the package-visible fields.
 */
package joey.present.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import joey.present.data.DataStore;
import joey.present.model.NewsItem;
import joey.present.view.ui.ItemListParser;
import joey.present.view.ui.MsgListView;
import tj.galmezo.R;

/**
 * News: a banner of three headlines over the news list of the selected category.
 */
public class NewsView_old extends Activity {
	private static final String LIST_URL = "http://zb.company.example/interface/newslist.jsp?sortname=";

	ViewPager viewPager;
	List<View> imageViews;
	Bitmap bitmap;
	TextView titleView;
	private MsgListView newsListView;
	List<Map<String, Object>> newsList = new ArrayList<Map<String, Object>>();
	List<NewsItem> newsItems = new ArrayList<NewsItem>();
	/** What the last load fetched, shown by dismissLoading on the main thread; loadedList is null once shown. */
	private List<NewsItem> loadedItems;
	private List<Map<String, Object>> loadedList;
	List<NewsItem> headlines;
	List<Map<String, Object>> bannerData;
	List<View> dots;
	int currentPage;
	int selectedPage;
	boolean pendingPage1;
	boolean pendingPage2;
	Button selectedButton;
	String queryParam = "";
	String loadMode;
	/**
	 * Article links are this prefix followed by an item's getLink, the same form
	 * SilverNewsItemClickListener builds.
	 */
	String linkPrefix = "http://portal.example/interface/news.jsp?id=";
	URL url;
	String urlString = "http://zb.company.example/interface/headline.jsp";
	ItemListParser parser = new ItemListParser();
	ProgressDialog progressDialog;
	String statusMessage = "";
	NewsLoadThread loadThread;
	/**
	 * Handlers made here bind to the main looper, since the activity is constructed on the main
	 * thread, so their messages run where views may be touched.
	 */
	final Handler handler = new NewsMessageHandler(this);
	final Handler imageHandler = new NewsHandler(this);
	private DataStore dataStore = new DataStore();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jfnewsview);
		loadMode = getIntent().getStringExtra("btn");
		findViewById(R.id.backbtn).setOnClickListener(new NewsClickListener(this));
		viewPager = (ViewPager) findViewById(R.id.banner);
		titleView = (TextView) findViewById(R.id.bannertitle);
		// dots lists the three banner indicator views in page order, matching the three headlines
		// setupBanner uses.
		dots = Arrays.asList(findViewById(R.id.dot0), findViewById(R.id.dot1), findViewById(R.id.dot2));
		for (int id : new int[] { R.id.typebtn0, R.id.typebtn1, R.id.typebtn2 }) {
			findViewById(id).setOnClickListener(new CategoryButtonListener(this));
		}
		selectedButton = (Button) findViewById(R.id.typebtn0);
		newsListView = (MsgListView) findViewById(R.id.newslist);
		newsListView.setOnItemClickListener(new NewsItemClickListener(this));
		newsListView.setOnRefreshListener(new RefreshListener(this));
		new NewsListFetcher(this, new FirstLoadHandler(this)).start();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("取得数据...");
		progressDialog.setTitle("请等待");
		progressDialog.setCancelable(true);
		loadThread = new NewsLoadThread(this, handler);
		loadThread.setRequestType(0);
		loadThread.start();
	}

	/** Throws when the device has no network, so nothing can be loaded. */
	void initData() throws Exception {
		// Unlike NetworkTips.isAvailable, this requires the active network to be connected, not
		// merely available.
		NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			throw new IOException("no network");
		}
	}

	/**
	 * Fetches the news of category ("" for the newest of all) and their rows, which dismissLoading
	 * then shows as newsItems and newsList; more adds the items after those already shown instead
	 * of starting anew.
	 */
	void loadNews(String category, boolean more) throws Exception {
		// URLEncoder encodes the category as UTF-8 form data, so non-ASCII names survive in the
		// query; an empty category leaves sortname empty.
		String listUrl = LIST_URL + URLEncoder.encode(category, "UTF-8");
		List<NewsItem> items = new ArrayList<NewsItem>();
		// With more, the old items come first and start tells the server how many are already
		// shown: 20 shown items give &start=20 and a result of those 20 followed by the new ones.
		if (more) {
			items.addAll(newsItems);
			listUrl += "&start=" + newsItems.size();
		}
		// fetchNewsList throws IllegalStateException before loadedItems or loadedList change, so a
		// failed load leaves the last result in place.
		items.addAll(dataStore.fetchNewsList(listUrl));
		// Each row maps newsTypeHead and newsTypeTime, the keys that dismissLoading's adapter
		// binds to newsHead and newsTime.
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (NewsItem item : items) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("newsTypeHead", item.getHead());
			row.put("newsTypeTime", item.getTime());
			rows.add(row);
		}
		// Both are assigned together, so dismissLoading's check of loadedList alone tells whether
		// a new result is waiting.
		loadedItems = items;
		loadedList = rows;
	}

	/** Pull-to-refresh fetches the category again. */
	void reloadNews(String category, boolean more) throws Exception {
		loadNews(category, more);
	}

	void showLoading() {
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/** Ends a load: closes the progress dialog and the pull header and shows the loaded rows. */
	void dismissLoading() {
		// When no new result waits, after a failed load for example, the old rows are shown again;
		// clearing loadedList stops one result from being swapped in twice.
		if (loadedList != null) {
			newsItems = loadedItems;
			newsList = loadedList;
			loadedList = null;
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// A fresh adapter is made on every call, even when the rows did not change.
		newsListView.setAdapter(new NewsListAdapter2(this, this, newsList, R.layout.jfnewslistitems,
				new String[] { "newsTypeHead", "newsTypeTime" }, new int[] { R.id.newsHead, R.id.newsTime }));
		newsListView.onRefreshComplete();
	}

	void showErrorDialog(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setNegativeButton("确认", new DismissListener(this)).create().show();
	}

	/** Puts the first three headlines on the banner's pages; the images of pages 1 and 2 load when shown. */
	void setupBanner() {
		bannerData = new ArrayList<Map<String, Object>>();
		imageViews = new ArrayList<View>();
		View.OnClickListener[] clicks = { new HeadlineClick0(this), new HeadlineClick1(this), new HeadlineClick2(this) };
		// headlines must hold at least three items, or get throws IndexOutOfBoundsException; any
		// headlines beyond three are ignored.
		for (int i = 0; i < clicks.length; i++) {
			Map<String, Object> page = new HashMap<String, Object>();
			page.put("title", headlines.get(i).getHead());
			page.put("Img", headlines.get(i).getImg());
			bannerData.add(page);
			ImageView image = new ImageView(this);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageResource(R.drawable.newslist_img_default);
			image.setOnClickListener(clicks[i]);
			imageViews.add(image);
		}
		viewPager.setAdapter(new BannerPagerAdapter(this, imageViews));
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		titleView.setText((String) bannerData.get(0).get("title"));
		pendingPage1 = true;
		pendingPage2 = true;
	}
}
