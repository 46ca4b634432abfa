/*
 * Checks HelpA's contact lines, with their fallbacks when no app can take the intent, and
 * SuggestA's feedback form. It also checks that the up button closes all three help screens.
 * Fallbacks are reached with checkActivities(true), which makes starting an unresolvable intent
 * throw ActivityNotFoundException.
 */
package com.galmezo.finace.m1011.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class HelpATest {

    private final HelpA help = Robolectric.buildActivity(HelpA.class).setup().get();

    /**
     * The phone line first asks in a dialog that shows the number. Only the positive button goes
     * on to dial, and the idle runs whatever that click posts.
     */
    private void dialAfterAsking() {
        help.findViewById(R.id.about_phone).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("021-12345678"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneLineAsksThenDials() {
        dialAfterAsking();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-12345678", dial.getDataString());
    }

    @Test
    public void phoneLineToastsWithoutDialer() {
        // Same steps, but with no dialer to resolve the intent the screen shows a toast instead of
        // dialing.
        shadowOf(help.getApplication()).checkActivities(true);
        dialAfterAsking();
        assertEquals("(｡•ˇ‸ˇ•｡) 您的设备貌似不能打电话...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mailLineOpensChooserOrNoAccountNotice() {
        help.findViewById(R.id.about_email).performClick();
        // Mail goes through a chooser wrapping a mailto intent.
        Intent chooser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@portal-a.example", mail.getDataString());

        // With unresolvable intents now throwing, the same tap shows a no-account alert dialog
        // instead.
        shadowOf(help.getApplication()).checkActivities(true);
        help.findViewById(R.id.about_email).performClick();
        assertEquals("无邮件账户，请设置邮件账户来发送电子邮件",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void suggestionLineOpensSuggestA() {
        help.findViewById(R.id.about_suggest).performClick();
        assertEquals(SuggestA.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void suggestionRefusesEmptyTextAndSendsWrittenText() {
        SuggestA suggest = Robolectric.buildActivity(SuggestA.class).setup().get();
        EditText text = (EditText) suggest.findViewById(R.id.suggest_text);
        // Whitespace alone counts as empty: the field gets an error and nothing is started.
        text.setText("  ");
        suggest.findViewById(R.id.suggest_send).performClick();
        assertEquals("不能为空！", text.getError().toString());
        assertNull(shadowOf(suggest).getNextStartedActivity());

        text.setText("希望增加白银行情");
        suggest.findViewById(R.id.suggest_send).performClick();
        // Written text is sent as the mail body after a fixed prefix, through a chooser to the
        // same mailto address.
        Intent mail = shadowOf(suggest).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@portal-a.example", mail.getDataString());
        assertEquals("意见正文：希望增加白银行情", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void upClosesAboutHelpAndSuggestion() {
        Activity[] screens = {Robolectric.buildActivity(AboutA.class).setup().get(), help,
                Robolectric.buildActivity(SuggestA.class).setup().get()};
        for (Activity screen : screens) {
            // android.R.id.home is the id the up button reports, and each of the three screens
            // must finish on it.
            screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertTrue(screen.isFinishing());
        }
    }
}
