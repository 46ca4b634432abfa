/*
 * Tests the simulation and analyst sign-up screens and the web pages they open. The sign-ups reuse
 * RankingActivityTest.send and also check that the phone number never reaches the device log. Each
 * web page is checked for the address it loads and for its back button. On one page, a JavaScript
 * confirm must appear as a dialog whose answer reaches the page.
 */
package joey.present.view;

import static joey.present.view.RankingActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;
import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class RegistrationViewsTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	/** Whether any line of the device log holds the text. */
	private static boolean logged(String text) {
		// ShadowLog keeps every message logged so far in the test, so the whole run up to this
		// point is searched.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * setup takes the activity through create, start and resume, so its views are built and its
	 * page load has started when this returns.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void simulationRegistersAndItsPageAnswersJavaScriptConfirm() throws Exception {
		SimulationView view = open(SimulationView.class, null);
		assertEquals("发送成功", send(view, R.id.apply, "小张", "13900000002"));
		// Registering the same number a second time is answered as already registered.
		assertEquals("手机号已经注册", send(view, R.id.apply, "小张", "13900000002"));
		assertFalse(logged("13900000002"));

		view.findViewById(R.id.visitcompany).performClick();
		// The page is opened with the intent recorded from the button press, as the platform would
		// open it.
		WebView_08 page = open(WebView_08.class, shadowOf(view).getNextStartedActivity());
		WebView web = (WebView) page.findViewById(R.id.analystsWebView);
		boolean[] answer = new boolean[2];
		// The lambda records that an answer arrived and whether it was a confirm.
		JsResult result = new JsResult(r -> { answer[0] = true; answer[1] = r.getResult(); });
		// A true return means the client handles the confirm itself, here by showing a dialog.
		assertTrue(shadowOf(web).getWebChromeClient().onJsConfirm(web, "http://zb.broker.example/", "确定下单？", result));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定下单？", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the button's click handling, which delivers the answer.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(answer[0] && answer[1]);
	}

	@Test
	public void analystAttendShowsTheDialogAndVisitOpensTeamList() throws Exception {
		AnalystView view = open(AnalystView.class, null);
		assertEquals("发送成功", send(view, R.id.attend, "小赵", "13700000003"));
		assertFalse(logged("13700000003"));
		view.findViewById(R.id.visitcompany).performClick();
		Intent intent = shadowOf(view).getNextStartedActivity();
		// The url extra "0" selects the team list page; the test below uses "1" for another
		// address.
		assertEquals("0", intent.getStringExtra("url"));
		WebView02 page = open(WebView02.class, intent);
		assertEquals("http://www.broker.example/teamlist.jsp", shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void webPagesLoadTheirAddressAndBackCloses() {
		Activity[] pages = {
				open(WebView02.class, new Intent().putExtra("url", "1")),
				open(WebView03.class, null),
				open(WebView_08.class, null) };
		String[] urls = { "http://zb.broker.example", "http://www.broker.example/shouyi.jsp",
				"http://zb.broker.example/" };
		int[] webViews = { R.id.webview02, R.id.webview03, R.id.analystsWebView };
		// Each page loads its address at start, and its back button finishes it.
		for (int i = 0; i < pages.length; i++) {
			WebView web = (WebView) pages[i].findViewById(webViews[i]);
			assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
			pages[i].findViewById(R.id.Btn_fanhui).performClick();
			assertTrue(pages[i].isFinishing());
		}
	}
}
