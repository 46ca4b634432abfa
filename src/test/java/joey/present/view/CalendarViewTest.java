/*
 * Checks CalendarView, which shows a date's events in two side-by-side lists, one of times and one
 * of items. Cases cover the default date and row colours, a date with no events, and a failing
 * request. Loads are asynchronous, so waitFor polls while idling the main looper.
 */
package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	/**
	 * At most 200 turns of 25 ms, about 5 s, after which the final assert fails if the condition
	 * still does not hold.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void opensOnTodayAndShowsItsEventsWithHighImportanceInRed() throws Exception {
		CalendarView view = Robolectric.buildActivity(CalendarView.class).setup().get();
		// The date field starts on today, formatted yyyy-MM-dd.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
				((EditText) view.findViewById(R.id.calvalue)).getText().toString());
		ListView list = (ListView) view.findViewById(R.id.calListView);
		waitFor(() -> list.getAdapter().getCount() > 0);
		ListView times = (ListView) view.findViewById(R.id.ctimeListView);
		assertEquals(list.getAdapter().getCount(), times.getAdapter().getCount());
		// Gives layout time to place rows, so the child views compared below exist in both lists.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(list.getChildCount() > 1);
		// The two lists must stay in step row by row, with the same top and the same height for
		// every visible row.
		for (int i = 0; i < list.getChildCount(); i++) {
			assertEquals(times.getChildAt(i).getTop(), list.getChildAt(i).getTop());
			assertEquals(times.getChildAt(i).getHeight(), list.getChildAt(i).getHeight());
		}
		boolean high = false;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Asking the adapter for a fresh row covers every item, not just those on screen. Rows
			// marked 高 must be red in both columns and all others white, and at least one row must
			// be high.
			android.view.View row = list.getAdapter().getView(i, null, list);
			TextView importance = (TextView) row.findViewById(R.id.calimportance);
			boolean isHigh = "高".equals(importance.getText().toString());
			high |= isHigh;
			assertEquals(isHigh ? Color.RED : Color.WHITE, importance.getCurrentTextColor());
			assertEquals(isHigh ? Color.RED : Color.WHITE,
					((TextView) row.findViewById(R.id.calitem)).getCurrentTextColor());
		}
		assertTrue(high);
	}

	@Test
	public void pickedDateWithoutEventsShowsNoDataToast() throws Exception {
		CalendarView view = Robolectric.buildActivity(CalendarView.class).setup().get();
		ListView list = (ListView) view.findViewById(R.id.calListView);
		waitFor(() -> list.getAdapter().getCount() > 0);
		view.findViewById(R.id.calvalue).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 11 shows as 12 in the field.
		picker.updateDate(2021, 11, 25);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2021-12-25", ((EditText) view.findViewById(R.id.calvalue)).getText().toString());
		view.findViewById(R.id.searchbtn).performClick();
		// A date with no events leaves the list empty and shows the no-data toast.
		waitFor(() -> "今日无重要数据公布".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void failedQueryShowsErrorText() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// Binding port 0 takes a free port, and closing it leaves a port nothing listens on.
		// Pointing http.proxyPort there makes the screen's query fail, and the finally block
		// restores the old value.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			Robolectric.buildActivity(CalendarView.class).setup();
			waitFor(() -> "无法取得数据！请稍后再试。".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
}
