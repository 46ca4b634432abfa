/*
 * Tests the home menu. Each of its nine buttons opens its screen when pressed and released, and
 * with no network the menu shows a notice and gets no upgrade answer. The upgrade check offers,
 * requires or skips a new version depending on the versions the stub data holds. That data is
 * written to a temporary folder, and the stubs.dir property points there for one test and is
 * restored afterwards.
 */
package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.galmezo.finace.activitys.Tab_PriceCustomsA;
import com.galmezo.finace.activitys.Tab_PriceListA;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class StartViewTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	/**
	 * Read when each test instance is created, before any test changes the property.
	 */
	private final String stubsDir = System.getProperty("stubs.dir");

	@BeforeClass
	public static void startStubs() throws Exception {
		StubServer.start();
	}

	@After
	public void restoreStubs() {
		// Puts back the original stub folder so later tests get the standard data.
		System.setProperty("stubs.dir", stubsDir);
		// the menu's "my choice" leaves this static set for the next quote screen
		Tab_PriceListA.controllerMode = null;
	}

	/**
	 * Removing the active network keeps the start screen from getting network answers, so the
	 * button test does not wait on the server.
	 */
	private static void noNetwork() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void eachButtonPressedAndReleasedOpensItsScreen() {
		noNetwork();
		StartView start = Robolectric.buildActivity(StartView.class).setup().get();
		int[] ids = { R.id.goldmkbtn, R.id.mychoicebtn, R.id.newsbtn, R.id.iconcalendarbtn, R.id.tradingstrategybtn,
				R.id.onlinetradingbtn, R.id.customerservicebtn, R.id.silverbtn, R.id.exitsoftbtn };
		// The exit button opens the ranking screen, and the my-choice button opens the custom
		// quote list.
		Class<?>[] screens = { Tab_PriceListA.class, Tab_PriceCustomsA.class, NewsView_old.class, CalendarView.class,
				SimulationView.class, AnalystView.class, MainView.class, SilverStrategy.class, RankingActivity.class };
		for (int i = 0; i < ids.length; i++) {
			// A down event and then an up event at the same point, nine milliseconds apart, make a
			// full press and release.
			start.findViewById(ids[i]).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			start.findViewById(ids[i]).dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 1, 1, 0));
			Intent started = shadowOf(start).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		// The my-choice press leaves this static mode set, which the @After method clears.
		assertEquals("custom", Tab_PriceListA.controllerMode);
	}

	@Test
	public void noNetworkShowsNoticeAndStartsNoCheck() throws Exception {
		noNetwork();
		StartView start = Robolectric.buildActivity(StartView.class).setup().get();
		// Sleeping and then idling gives the notice time to be posted and shown.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("注意：", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// An empty upgradeInfo means no check answer arrived.
		assertEquals("", start.upgradeInfo);
	}

	/** Starts StartView against upgrade data with these versions and waits for the check's answer. */
	private StartView checkUpgrade(String latest, String minimum) throws Exception {
		// The upgrade data holds the latest version, the minimum version and a download address,
		// in the folder layout the stub server is pointed at.
		File data = new File(temp.getRoot(), "data/upgrade");
		data.mkdirs();
		Files.write(new File(data, "version.properties").toPath(),
				("latest=" + latest + "\nminimum=" + minimum + "\nurl=http://dl.example/app.apk\n").getBytes());
		System.setProperty("stubs.dir", temp.getRoot().getPath());
		StartView start = Robolectric.buildActivity(StartView.class).setup().get();
		// Polls for about ten seconds until upgradeInfo leaves the empty string, then waits and
		// idles so the resulting dialog can show.
		for (int i = 0; i < 200 && "".equals(start.upgradeInfo); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		return start;
	}

	@Test
	public void newerVersionOffersDownload() throws Exception {
		StartView start = checkUpgrade("1.0.3", "1.0.0");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本，需要下载最新版吗？", shadowOf(dialog).getMessage().toString());
		// The positive button opens the download address with a view intent.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://dl.example/app.apk", view.getDataString());
	}

	@Test
	public void requiredVersionAsksToUpdateAndNoneNewerShowsNothing() throws Exception {
		// A minimum of 1.0.3 makes the update required here.
		checkUpgrade("1.0.10", "1.0.3");
		assertEquals("请更新到最新版使用！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.reset();
		// With latest 1.0.2 nothing newer exists, so upgradeInfo starts with '0' and no dialog
		// appears; together with the first test, this places the installed version at or above
		// 1.0.2 and below 1.0.3.
		StartView start = checkUpgrade("1.0.2", "1.0.0");
		assertEquals('0', start.upgradeInfo.charAt(0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
