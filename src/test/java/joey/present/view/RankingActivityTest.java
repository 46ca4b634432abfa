/*
 * Tests the ranking screen. Its list alternates two background colours, and its name and phone
 * form checks for empty fields and shows the message the server returns. Its buttons open the
 * company page or close the screen. The send helper is reused by the registration screen tests.
 */
package joey.present.view;

import static joey.present.view.CalendarViewTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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
public class RankingActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	/** Fills the form, presses the button and returns the message of the result dialog. */
	static CharSequence send(Activity activity, int button, String name, String phone) throws Exception {
		((EditText) activity.findViewById(R.id.usernamevalue)).setText(name);
		((EditText) activity.findViewById(R.id.phonevalue)).setText(phone);
		// Clearing the recorded dialogs makes sure the latest one comes from this click.
		ShadowAlertDialog.reset();
		activity.findViewById(button).performClick();
		// ProgressDialog is itself an AlertDialog, so the wait skips the progress dialog shown
		// during the request and holds out for the result dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Returns the message so callers can compare it with the text expected for the server's
		// answer.
		return shadowOf(dialog).getMessage();
	}

	@Test
	public void listsTheRankingInAlternatingColours() throws Exception {
		RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.newslistview);
		// At least two rows are needed to compare the colours of neighbouring rows.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		// Rows are numbered from 1 on screen, while their data comes from the activity's rankings
		// list at the same index.
		assertEquals("1", ((TextView) first.findViewById(R.id.no)).getText().toString());
		assertEquals(activity.rankings.get(1).getName(), ((TextView) second.findViewById(R.id.name)).getText());
		assertEquals(activity.rankings.get(1).getSyl(), ((TextView) second.findViewById(R.id.syl)).getText());
		// Position 0 uses item_1 and position 1 uses item_0.
		assertEquals(activity.getResources().getColor(R.color.item_1), ((ColorDrawable) first.getBackground()).getColor());
		assertEquals(activity.getResources().getColor(R.color.item_0), ((ColorDrawable) second.getBackground()).getColor());
	}

	@Test
	public void formChecksFieldsAndShowsTheDialogOfTheReturnedCode() throws Exception {
		RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
		EditText name = (EditText) activity.findViewById(R.id.usernamevalue);
		EditText phone = (EditText) activity.findViewById(R.id.phonevalue);
		// With both fields empty, only the name gets an error, so the check stops at the first
		// empty field.
		activity.findViewById(R.id.loginbtn).performClick();
		assertEquals("不能为空！", String.valueOf(name.getError()));
		name.setText("小王");
		activity.findViewById(R.id.loginbtn).performClick();
		// Once the name is filled, the next press clears its error and puts the error on the phone
		// field.
		assertNull(name.getError());
		assertEquals("不能为空！", String.valueOf(phone.getError()));

		// The same phone sent again under another name is answered as already registered, and a
		// seven-digit number is answered as incorrect.
		assertEquals("发送成功", send(activity, R.id.loginbtn, "小王", "13800000001"));
		assertEquals("手机号已经注册", send(activity, R.id.loginbtn, "小李", "13800000001"));
		assertEquals("手机号不正确", send(activity, R.id.loginbtn, "小王", "1380000"));
	}

	@Test
	public void companyButtonOpensWebView03AndBackCloses() {
		RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
		activity.findViewById(R.id.visitcompany).performClick();
		assertEquals(WebView03.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.backbtn).performClick();
		assertTrue(activity.isFinishing());
	}
}
