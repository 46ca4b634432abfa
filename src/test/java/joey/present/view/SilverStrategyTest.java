/*
 * Tests the silver strategy list. It loads two items from the stub server, and a row opens its
 * detail link. When the server cannot be reached, the screen shows its own alert, which differs
 * from the news screens' alert.
 */
package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class SilverStrategyTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	private static SilverStrategy open() {
		Intent intent = new Intent().putExtra("selected", "newstab").putExtra("btn", "0");
		return Robolectric.buildActivity(SilverStrategy.class, intent).setup().get();
	}

	@Test
	public void listsStrategiesAndOpensOne() throws Exception {
		SilverStrategy view = open();
		ListView list = view.findViewById(R.id.newslistview);
		NewsView_oldTest.waitFor(() -> list.getAdapter() != null);
		// Two rows in all; the one at position 1 holds a strategy title.
		assertEquals(2, list.getCount());
		assertEquals("白银周线展望", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.newsHead)).getText().toString());
		// The row at position 1 opens the article with id 202.
		list.performItemClick(null, 1, 1);
		assertEquals("http://portal.example/interface/news.jsp?id=202",
				shadowOf(view).getNextStartedActivity().getStringExtra("link"));
	}

	@Test
	public void failedFetchShowsTheAlert() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// As in the news test, a port that was just freed leaves the proxy unanswered; the old
		// value is restored in the finally block.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			open();
			NewsView_oldTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// The title and message differ from those of the news screens' error alert.
		assertEquals("注意", shadowOf(alert).getTitle().toString());
		assertEquals("数据获取异常，请稍后重试", shadowOf(alert).getMessage().toString());
	}
}
