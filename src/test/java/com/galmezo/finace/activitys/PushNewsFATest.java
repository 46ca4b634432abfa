/*
 * Drives PushNewsFA under Robolectric and checks which screen it starts next. Each case either
 * puts a newsid extra on the launch intent or first delivers a push click through XGPushManager.
 * open() then builds the activity and polls the application's started-activity queue, and
 * assertOpens checks the detail intent's single-news extras. The last case covers the back button.
 */
package com.galmezo.finace.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.galmezo.finace.m1010.ui.NewsDetailViewFA;
import com.tencent.android.tpush.XGPushManager;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;
import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class PushNewsFATest {

    /**
     * Runs once before any case, so the news lookups PushNewsFA makes while opening have the stub
     * server to answer them.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /** Starts PushNewsFA with these extras and waits up to 5 s for the screen it opens, or null. */
    private static Intent open(Bundle extras) throws InterruptedException {
        Robolectric.buildActivity(PushNewsFA.class,
                new Intent(RuntimeEnvironment.getApplication(), PushNewsFA.class).putExtras(extras)).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Polls at most 50 times with 100 ms sleeps, about 5 s in all, idling the main looper each
        // turn so that results the screen posts back from its lookup get delivered. peek leaves
        // the intent queued, so the get below still returns it. A case that expects nothing waits
        // the full 5 s.
        for (int i = 0; i < 50 && app.peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return app.getNextStartedActivity();
    }

    /**
     * A push opens the detail screen on a list of exactly one news, at position "0", under the
     * NEWS_REMOTE_PUSH column.
     */
    private static void assertOpens(String id, String title, Intent detail) {
        assertEquals(NewsDetailViewFA.class.getName(), detail.getComponent().getClassName());
        assertEquals(Arrays.asList(id), detail.getStringArrayListExtra("newsData_ids"));
        assertEquals(Arrays.asList(title), detail.getStringArrayListExtra("newsData_titles"));
        assertEquals("NEWS_REMOTE_PUSH", detail.getStringExtra("news_column"));
        assertEquals("0", detail.getStringExtra("news_position"));
    }

    @Test
    public void newsidExtraOpensThatNews() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("newsid", "2003");
        assertOpens("2003", "黄金ETF持仓连续三日增加", open(extras));
    }

    @Test
    public void pushClickOpensItsNews() throws Exception {
        XGPushManager.deliverClick("{\"newsid\":\"4001\"}");
        assertOpens("4001", "欧元区通胀数据低于预期", open(new Bundle()));
    }

    @Test
    public void pushWithoutNewsidOrUnknownIdOpensNothing() throws Exception {
        XGPushManager.deliverClick("{\"title\":\"x\"}");
        // The first open started nothing, so the queue is still empty when the second open looks
        // at it.
        assertNull(open(new Bundle()));
        Bundle extras = new Bundle();
        extras.putString("newsid", "9999");
        assertNull(open(extras));
    }

    @Test
    public void backWithoutCome4GoesHome() {
        // Built with an empty bundle, so there is no come4 extra. Back then starts HomeFA with
        // exactly CLEAR_TOP and SINGLE_TOP as its flags and finishes the push screen.
        PushNewsFA push = Robolectric.buildActivity(PushNewsFA.class,
                new Intent().putExtras(new Bundle())).setup().get();
        push.findViewById(R.id.back).performClick();
        Intent home = shadowOf(push).getNextStartedActivity();
        assertEquals(HomeFA.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        assertEquals(true, push.isFinishing());
    }
}
