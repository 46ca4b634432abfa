/*
 * Robolectric tests of the price list, custom list and price detail screens against a StubServer
 * started once for the class. rows waits for background loads by sleeping and draining the main
 * looper, and settle advances fake time for the drawer. CountingAgent stands in for
 * MobclickAgent's onEvent so a test can see which event ids were counted.
 */
package com.galmezo.finace.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.galmezo.finace.data.local.CodeStore;
import com.umeng.analytics.MobclickAgent;

import stubserver.StubServer;
import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class PriceListTest {

	/** Records the events the app counts. */
	@Implements(MobclickAgent.class)
	public static class CountingAgent {
		/**
		 * The list is static and shared by every test that uses the shadow, so a test clears it
		 * before the click it checks.
		 */
		static final List<String> events = new ArrayList<String>();

		@Implementation
		protected static void onEvent(Context context, String id) {
			events.add(id);
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	/** Idles until the list's loads are over (progress bar hidden), then returns its row names. */
	static List<String> rows(Activity activity) throws Exception {
		// At least 6 rounds (300 ms) give the load time to show the progress bar before its
		// visibility is trusted. After that, the loop stops once the bar with id pb is not
		// visible, and 100 rounds (about 5 seconds) cap the wait.
		for (int i = 0; i < 100 && (i < 6 || activity.findViewById(R.id.pb).getVisibility() == View.VISIBLE); i++) {
			// Sleeping lets the loader's background thread run; idle then delivers whatever it
			// posted to the main looper.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListView list = (ListView) activity.findViewById(R.id.price_list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Adapter items are assumed to be maps with a name key; a missing key shows as the
			// text null.
			names.add(String.valueOf(((java.util.Map<?, ?>) list.getAdapter().getItem(i)).get("name")));
		}
		return names;
	}

	/** Lets the drawer's slide run its course (and the delayed 924 come due). */
	static void settle(Tab_PriceListA a) {
		// 40 steps of 25 ms move the main looper's clock by 1000 ms, and computeScroll after each
		// step advances the drawer's slide.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			a.drawerLayout.computeScroll();
		}
	}

	static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void marketExtraAndTabPickShowQuotesAndTitle() throws Exception {
		Intent intent = new Intent().putExtra("marketcode", "SGE");
		Tab_PriceListA a = Robolectric.buildActivity(Tab_PriceListA.class, intent).setup().get();
		assertEquals("[黄金T+D, 白银T+D]", rows(a).toString());
		assertEquals("上海黄金", title(a));
		a.findViewById(R.id.text2).performClick();
		assertEquals("[现货黄金, 现货白银]", rows(a).toString());
		assertEquals("国际黄金", title(a));
		assertEquals(2, a.currentPosition);
		a.findViewById(R.id.backbtn).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void marketExtraWithoutATabShowsThatMarketOrTheDefault() throws Exception {
		Intent last = new Intent().putExtra("marketcode", "HFCE");
		org.robolectric.android.controller.ActivityController<Tab_PriceListA> controller =
				Robolectric.buildActivity(Tab_PriceListA.class, last).setup();
		assertEquals("兰溪汇丰", title(controller.get()));
		// A market that only the intent names still sets currentPosition, and recreate keeps both
		// the title and the market from the same intent.
		assertEquals(27, controller.get().currentPosition);
		assertEquals("兰溪汇丰", title(controller.recreate().get()));
		Intent unknown = new Intent().putExtra("marketcode", "NONE");
		// A code the app does not know falls back to the default market's title.
		assertEquals("津贵所", title(Robolectric.buildActivity(Tab_PriceListA.class, unknown).setup().get()));
	}

	@Test
	public void drawerItemShowsMarketAnd924ClosesDrawer() throws Exception {
		Tab_PriceListA a = Robolectric.buildActivity(Tab_PriceListA.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		a.drawerLayout.openDrawer(a.drawerSV);
		settle(a);
		assertTrue(a.drawerLayout.isDrawerOpen(a.drawerSV));
		a.findViewById(R.id.marketlist_draw_04).performClick(); // 外汇
		assertEquals("[欧元美元]", rows(a).toString());
		assertEquals("外汇", title(a));
		assertTrue(a.drawerLayout.isDrawerOpen(a.drawerSV)); // until 924 comes due
		settle(a);
		assertFalse(a.drawerLayout.isDrawerOpen(a.drawerSV));
	}

	@Test
	public void customTabShowsStoredCodesAndUnknownMarketNone() throws Exception {
		Tab_PriceListA a = Robolectric.buildActivity(Tab_PriceListA.class).setup().get();
		// Codes added after setup still appear, so the custom tab reads CodeStore when it is
		// picked rather than at creation.
		new CodeStore(a).addCode("XAU");
		new CodeStore(a).addCode("AG");
		a.findViewById(R.id.text0).performClick();
		assertEquals("[津贵银, 现货黄金]", rows(a).toString());
		assertEquals("自选", title(a));
		a.findViewById(R.id.text7).performClick(); // LME: no quotes on the server
		// A market with no quotes yields an empty list but still sets the title.
		assertEquals("[]", rows(a).toString());
		assertEquals("LME金属", title(a));
	}

	@Test
	public void customsWithNoCodesShowsEmptyList() throws Exception {
		Tab_PriceCustomsA a = Robolectric.buildActivity(Tab_PriceCustomsA.class).setup().get();
		assertEquals("[]", rows(a).toString());
		a.findViewById(R.id.backbtn).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void rowTapOpensPriceFaWhoseCustomButtonRoundTrips() throws Exception {
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
		// The code is stored through the application context before the screen is built, so the
		// first load already lists it.
		new CodeStore(context).addCode("AUTD");
		org.robolectric.android.controller.ActivityController<Tab_PriceCustomsA> customs =
				Robolectric.buildActivity(Tab_PriceCustomsA.class).setup();
		assertEquals("[黄金T+D]", rows(customs.get()).toString());
		ListView list = (ListView) customs.get().findViewById(R.id.price_list);
		// performItemClick runs the list's item listener for row 0, which starts PriceFA with the
		// row's code, market and prices as extras.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = shadowOf(customs.get()).getNextStartedActivity();
		assertEquals(PriceFA.class.getName(), detail.getComponent().getClassName());
		assertEquals("AUTD", detail.getStringExtra("code"));
		assertEquals("SGE", detail.getStringExtra("selected"));
		assertEquals("262.40", detail.getStringExtra("last"));
		assertEquals("600", detail.getStringExtra("p_draw"));

		PriceFA price = Robolectric.buildActivity(PriceFA.class, detail).setup().get();
		assertEquals("黄金T+D AUTD", title(price));
		assertTrue(((TextView) price.findViewById(R.id.price_detail)).getText().toString().contains("最新：262.40\n"));
		TextView button = (TextView) price.findViewById(R.id.btn_custom);
		// The label -自选 shows while the code is stored; each click toggles both the stored state
		// and the label.
		assertEquals("-自选", button.getText().toString());
		button.performClick();
		assertEquals("+自选", button.getText().toString());
		// Pause and resume make the custom list reload, showing first the code's removal and then
		// its return.
		customs.pause().resume();
		assertEquals("[]", rows(customs.get()).toString());
		button.performClick();
		assertEquals("-自选", button.getText().toString());
		customs.pause().resume();
		assertEquals("[黄金T+D]", rows(customs.get()).toString());
	}

	@Test
	@Config(shadows = CountingAgent.class, instrumentedPackages = "com.umeng.analytics")
	public void drawerAdOpensItsUrlAndCountsTheClick() throws Exception {
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
		// commit writes the advert's key, url and title synchronously, before the activity that
		// reads them is built.
		context.getSharedPreferences("com.fx678.finance.ad", 0).edit()
				.putString("keyADVERT_MARKET_NAV_T1", "ADVERT_MARKET_NAV_T1")
				.putString("urlADVERT_MARKET_NAV_T1", "http://ad.portal-a.example/gold")
				.putString("titleADVERT_MARKET_NAV_T1", "开户送金").commit();
		Tab_PriceListA a = Robolectric.buildActivity(Tab_PriceListA.class).setup().get();
		// performClick runs the listener even though the view is GONE.
		assertEquals(View.GONE, a.findViewById(R.id.draw_ad_t1).getVisibility());
		CountingAgent.events.clear();
		a.findViewById(R.id.draw_ad_t1).performClick();
		assertEquals("[ADVERT_MARKET_NAV_T1]", CountingAgent.events.toString());
		// The started intent is a chooser, as Intent.createChooser builds it: its EXTRA_TITLE is
		// the advert's title and its EXTRA_INTENT is the wrapped view intent for the advert's url.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals("开户送金", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://ad.portal-a.example/gold", view.getDataString());
	}
}
