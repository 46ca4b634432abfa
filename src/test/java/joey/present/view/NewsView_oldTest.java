/*
 * Tests the older news list screen opened on the news tab. The screen loads a three-page banner
 * and a news list from the stub server, switches to other category lists, reloads on a pull
 * gesture, and shows error dialogs when there is no network or the server cannot be reached. The
 * static waitFor here is shared with other screen tests. It drives the main looper while
 * background loads run, so results posted from those threads reach the views.
 */
package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class NewsView_oldTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	/**
	 * Checks the condition, then sleeps 50 ms and idles the main looper, for up to 200 rounds or
	 * about ten seconds. The final assertion fails the test if the condition never held.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private NewsView_old open() {
		Intent intent = new Intent().putExtra("selected", "newstab").putExtra("btn", "0");
		return Robolectric.buildActivity(NewsView_old.class, intent).setup().get();
	}

	private static String text(NewsView_old view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void showsBannerAndNewsAndOpensThem() throws Exception {
		NewsView_old view = open();
		ListView list = view.findViewById(R.id.newslist);
		// The load fills both the banner's image views and the list adapter, so the test waits for
		// both.
		waitFor(() -> view.imageViews != null && list.getAdapter() != null);
		ViewPager banner = view.findViewById(R.id.banner);
		assertEquals(3, banner.getAdapter().getCount());
		assertEquals("白银开盘小幅走高", text(view, R.id.bannertitle));
		// Eight news items plus one more row.
		assertEquals(1 + 8, list.getCount());
		// Changing the banner page also updates the title shown below it.
		banner.setCurrentItem(1);
		assertEquals("美元指数回落支撑金&银", text(view, R.id.bannertitle));
		// Tapping a banner image starts an activity carrying that item's link.
		view.imageViews.get(1).performClick();
		assertEquals("http://portal.example/interface/news.jsp?id=102",
				shadowOf(view).getNextStartedActivity().getStringExtra("link"));
		// List position 4 opens the detail screen for the matching article.
		list.performItemClick(null, 4, 0);
		Intent article = shadowOf(view).getNextStartedActivity();
		assertEquals(InforDetailView.class.getName(), article.getComponent().getClassName());
		assertEquals("http://portal.example/interface/news.jsp?id=104", article.getStringExtra("link"));
		view.findViewById(R.id.backbtn).performClick();
		assertTrue(view.isFinishing());
	}

	@Test
	public void categoryButtonLoadsItsListAndDarenRowsOpenTheirPage() throws Exception {
		NewsView_old view = open();
		ListView list = view.findViewById(R.id.newslist);
		waitFor(() -> list.getAdapter() != null);
		// The second category button shows a progress dialog at once and loads its two-item list
		// in the background.
		view.findViewById(R.id.typebtn2).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		waitFor(() -> list.getCount() == 1 + 2 && !progress.isShowing());
		assertEquals("我的止损心得", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.newsHead)).getText().toString());
		// A sharer row also passes its content type as an extra, which the detail screen uses to
		// show the sharer lines.
		list.performItemClick(null, 1, 0);
		Intent article = shadowOf(view).getNextStartedActivity();
		assertEquals("http://zb.broker.example/interface/daren.jsp?id=301", article.getStringExtra("link"));
		assertEquals("cydr", article.getStringExtra("content"));
	}

	@Test
	public void aLayoutPassWhileALongerCategoryLoadsKeepsTheShownRows() throws Exception {
		NewsView_old view = open();
		ListView list = view.findViewById(R.id.newslist);
		waitFor(() -> list.getAdapter() != null);
		view.findViewById(R.id.typebtn2).performClick();
		// The test also waits for the load thread to end, so the next button press starts a fresh
		// load.
		waitFor(() -> list.getCount() == 1 + 2 && !view.loadThread.isAlive());
		view.findViewById(R.id.typebtn0).performClick();
		// After the join, the longer list has been fetched, but its result has not been delivered
		// because the main looper has not idled yet.
		view.loadThread.join();
		// Forcing a measure and layout at this moment checks that the list can still lay out the
		// two rows it shows; the eight rows must then arrive.
		list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		waitFor(() -> list.getCount() == 1 + 8);
	}

	@Test
	public void pullingTheListReloadsIt() throws Exception {
		NewsView_old view = open();
		ListView list = view.findViewById(R.id.newslist);
		waitFor(() -> list.getAdapter() != null);
		// Keeps the old adapter and load thread so the reload can be told apart from the first
		// load.
		ListAdapter before = list.getAdapter();
		NewsLoadThread first = view.loadThread;
		long t = SystemClock.uptimeMillis();
		// A press at y 10, dragged down to y 400 and released there, all at x 50: a 390-pixel pull
		// from near the top of the list.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 200 },
				{ MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
			list.onTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
		}
		// The gesture itself starts a new load thread, before any looper idling.
		assertNotSame(first, view.loadThread);
		// The reload installs a new adapter instead of updating the old one.
		waitFor(() -> list.getAdapter() != before);
		assertEquals(1 + 8, list.getCount());
	}

	@Test
	public void failedLoadsShowTheErrorDialog() throws Exception {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the screen shows its start-up error instead of loading.
		shadowOf(network).setActiveNetworkInfo(null);
		open();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("无法初始化程序！请检查网络问题，重启程序",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void unreachableServerShowsTheErrorDialog() throws Exception {
		// Binding a server socket on port 0 gets a free port, and closing it leaves nothing
		// listening there, so requests sent through a proxy on that port are refused.
		String port = System.getProperty("http.proxyPort");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			open();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		} finally {
			// The previous proxy port is put back even if the wait fails, because the property is
			// shared by everything else running in the same JVM.
			System.setProperty("http.proxyPort", port);
		}
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("异常", shadowOf(alert).getTitle().toString());
		assertEquals("无法取得数据！请稍后再试。", shadowOf(alert).getMessage().toString());
	}
}
