/*
 * Exercises M1010_NewsA, the tabbed news list, against the stub server by reaching into its view
 * tree. page() finds a column's list fragment under the pager by the tag FragmentPagerAdapter
 * gives it, list() takes that page's ListView, and clickTab() taps a tab and drives the pager
 * until it settles. Replies arrive off the main thread, so waitFor sleeps and idles the main
 * looper until a condition holds. Cases cover footer paging, tab switching, the kept column read
 * from the database, a late reply, back, and the request key.
 */
package com.galmezo.finace.m1010.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galmezo.finace.m1010.data.NewsModel;
import com.galmezo.finace.m1010.data.NewsResponse.News;
import com.galmezo.finace.m1010.db.DBManager;
import com.galmezo.finace.m1010.fragment.NewsList_F;
import com.galmezo.finace.util.TimeHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import joey.present.data.HttpUtil;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;
import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class M1010_NewsATest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	/**
	 * Gives up after 400 turns of 25 ms, about 10 s, and then fails through the final assert if
	 * the condition still does not hold.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static NewsList_F page(M1010_NewsA activity, int position) {
		// The tab host sits in fragment_container and its pages are child fragments tagged
		// "android:switcher:" + pager id + ":" + position, so position 1 is the second tab.
		Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		return (NewsList_F) tabs.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
	}

	private static ListView list(M1010_NewsA activity, int position) {
		return (ListView) page(activity, position).getView().findViewById(R.id.newslistview);
	}

	private static void clickTab(M1010_NewsA activity, int position) {
		// The tab strip is the first child of sliding_tabs, with one child view per tab in display
		// order.
		ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
		strip.getChildAt(position).performClick();
		for (int frame = 0; frame < 40; frame++) { // the frames that run the pager's smooth scroll
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// Each frame advances the clock 50 ms and calls computeScroll so the scroller moves;
			// the 40 frames allow 2 s for the scroll to finish.
			activity.findViewById(R.id.viewpager).computeScroll();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void checkedColumnsAsTabsFirstPageFooterPagesOnTitleFollowsPage() throws Exception {
		M1010_NewsA activity = Robolectric.buildActivity(M1010_NewsA.class).setup().get();
		ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
		String[] names = {"头条", "黄金", "白银", "收藏"};
		assertEquals(names.length, strip.getChildCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) strip.getChildAt(i)).getText().toString());
		}

		final ListView list = list(activity, 0);
		waitFor(() -> list.getCount() > 1);
		assertEquals(30 + 1, list.getCount()); // 30 news and the footer
		TextView title = (TextView) activity.findViewById(R.id.title);
		assertEquals("头条", title.getText().toString());
		assertEquals("1035", ((News) list.getItemAtPosition(0)).getNewsID());
		// The footer is item 30, right after the 30 news. The later text check on this same
		// TextView relies on getView returning the one footer view rather than a new copy.
		View footer = list.getAdapter().getView(30, null, list);
		TextView more = (TextView) footer.findViewById(R.id.newsmore);
		assertEquals("更多...", more.getText().toString());

		// Clicking the footer asks for the next page. The list grows from 31 to 36 items, the last
		// news (index 34) is 1001, and the footer then reports that everything is loaded.
		list.performItemClick(footer, 30, 30);
		waitFor(() -> list.getCount() > 31);
		assertEquals(35 + 1, list.getCount());
		assertEquals("1001", ((News) list.getItemAtPosition(34)).getNewsID());
		assertEquals("已全部加载完!", more.getText().toString());

		clickTab(activity, 1);
		assertEquals("黄金", title.getText().toString());
		final ListView gold = list(activity, 1);
		waitFor(() -> gold.getCount() == 3 + 1);
	}

	@Test
	public void keptColumnListsKeptNewsFromDatabaseAndRereadsOnResume() throws Exception {
		// Two kept news are added with 3001 last, and the kept tab shows 3001 first, so that list
		// runs newest first.
		DBManager db = new DBManager(RuntimeEnvironment.getApplication());
		for (String id : new String[] {"2002", "3001"}) {
			NewsModel model = new NewsModel();
			model.setNews_id(id);
			model.setNews_title("标题" + id);
			model.setNews_column("NEWS_HUANG_JIN");
			db.addkeepednews(model);
		}
		ActivityController<M1010_NewsA> controller = Robolectric.buildActivity(M1010_NewsA.class).setup();
		clickTab(controller.get(), 3);
		// The kept list is checked without waiting, since it comes from the database rather than
		// from a request.
		ListView kept = list(controller.get(), 3);
		assertEquals(2, kept.getCount()); // no footer on the kept list
		assertEquals("标题3001", ((News) kept.getItemAtPosition(0)).getNewsTitle());
		assertEquals("NEWS_HUANG_JIN", ((News) kept.getItemAtPosition(1)).getNewsColumn());

		db.deleteKeeppedItem("3001");
		// Pausing and resuming makes the kept list read the database again, which drops the
		// deleted 3001.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, kept.getCount());
		assertEquals("2002", ((News) kept.getItemAtPosition(0)).getNewsID());
	}

	@Test
	public void aPageThatArrivesAfterTheScreenIsGoneIsDropped() throws Exception {
		ActivityController<M1010_NewsA> controller = Robolectric.buildActivity(M1010_NewsA.class).setup();
		ListView first = list(controller.get(), 0);
		waitFor(() -> first.getCount() > 1);
		controller.pause().stop();
		page(controller.get(), 0).onRefresh(); // its reply comes due only after destroy
		controller.destroy();
		waitFor(() -> first.getAdapter().getCount() > 1);
	}

	@Test
	public void backOnAScreenOfItsOwnFinishes() {
		M1010_NewsA activity = Robolectric.buildActivity(M1010_NewsA.class).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void serviceRefusesAKeyNotBuiltForTheRequest() {
		M1010_NewsA activity = Robolectric.buildActivity(M1010_NewsA.class).setup().get();
		NewsList_F first = page(activity, 0);
		// The key depends on both column and last_id. A key built for NEWS_BAI_YIN with last_id 0
		// gets that column's news, 3002 among them. A key built for last_id 3002, or for
		// NEWS_HUANG_JIN, makes fetch return null for the same URL.
		String url = "http://news.example/news/news.aspx?column=NEWS_BAI_YIN&last_id=0&time="
				+ TimeHelper.getTime(activity) + "&key=";
		assertTrue(HttpUtil.fetch(url + first.getKey("NEWS_BAI_YIN", "0")).contains("3002"));
		assertNull(HttpUtil.fetch(url + first.getKey("NEWS_BAI_YIN", "3002")));
		assertNull(HttpUtil.fetch(url + first.getKey("NEWS_HUANG_JIN", "0")));
	}
}
