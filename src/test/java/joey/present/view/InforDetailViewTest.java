/*
 * Robolectric tests for the article detail screen. Each test opens the screen with a link extra
 * and an optional content extra, then waits until the screen's progress dialog has closed. The
 * stub server, started once before the class, answers those links. The tests check that a known
 * article fills the title, time, source and web content, that the content value "cydr" adds the
 * sharer's user, age and job lines, and that an unknown id ends in the error alert.
 */
package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class InforDetailViewTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	/**
	 * Waits through NewsView_oldTest.waitFor, which polls and idles the main looper for up to
	 * about ten seconds, so the loaded data or the error dialog is in place before any assertion
	 * runs.
	 */
	private static InforDetailView open(String link, String content) throws Exception {
		Intent intent = new Intent().putExtra("link", link).putExtra("content", content);
		InforDetailView view = Robolectric.buildActivity(InforDetailView.class, intent).setup().get();
		NewsView_oldTest.waitFor(() -> !view.progressDialog.isShowing());
		return view;
	}

	private static String text(InforDetailView view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheArticle() throws Exception {
		InforDetailView view = open("http://portal.example/interface/news.jsp?id=201", null);
		assertEquals("白银日内操作建议", text(view, R.id.infotitle));
		// The trailing space is part of the time text the screen shows.
		assertEquals("2016-03-08 09:00 ", text(view, R.id.infotime));
		assertEquals("策略研究部", text(view, R.id.infosource));
		// The body reaches the WebView through loadDataWithBaseURL, so the shadow's record of the
		// last such call holds the HTML.
		assertEquals("<p>日内以15.40美元为支撑，逢低做多。</p>",
				shadowOf((WebView) view.findViewById(R.id.infocontent)).getLastLoadDataWithBaseURL().data);
		// Without the content extra the user line stays empty.
		assertEquals("", text(view, R.id.infouser));
		view.findViewById(R.id.backbtn).performClick();
		// The back button finishes this activity.
		assertTrue(view.isFinishing());
	}

	@Test
	public void darenShareAddsTheSharer() throws Exception {
		InforDetailView view = open("http://zb.broker.example/interface/daren.jsp?id=301", "cydr");
		assertEquals("我的止损心得", text(view, R.id.infotitle));
		assertEquals("用户：王先生", text(view, R.id.infouser));
		assertEquals("年龄：35", text(view, R.id.infoage));
		assertEquals("职业：教师", text(view, R.id.infojob));
	}

	@Test
	public void missingArticleShowsTheErrorAlert() throws Exception {
		open("http://portal.example/interface/news.jsp?id=999", null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("异常", shadowOf(alert).getTitle().toString());
		assertEquals("无法取得数据！请稍后再试。", shadowOf(alert).getMessage().toString());
		// Pressing the negative button and then idling the looper lets the dismissal run before
		// the test checks that the alert is gone.
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
	}
}
