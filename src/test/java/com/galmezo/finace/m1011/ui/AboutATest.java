/*
 * Covers AboutA's site lines, the rate button, the update check in its three outcomes, and the
 * hidden debug toast. The update check answers asynchronously, so checkUpdate polls until a dialog
 * or toast appears. One case points the stubs.dir property at a temporary folder to serve a newer
 * version, and restoreStubs puts the original value back after every case.
 */
package com.galmezo.finace.m1011.ui;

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
import android.widget.Toast;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class AboutATest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private final String stubsDir = System.getProperty("stubs.dir");
    /**
     * JUnit makes a new instance per case, so every case gets its own AboutA, built after
     * startStubs has run.
     */
    private final AboutA about = Robolectric.buildActivity(AboutA.class).setup().get();

    @BeforeClass
    public static void startStubs() throws Exception {
        StubServer.start();
    }

    @After
    public void restoreStubs() {
        System.setProperty("stubs.dir", stubsDir);
    }

    @Test
    public void siteLinesOpenTheirSites() {
        about.findViewById(R.id.directions2).performClick();
        assertEquals("http://www.portal-a.example", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.directions3).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.portal-b.example", site.getDataString());
        assertEquals("示例网B www.portal-b.example", about.tv_htURL2.getText().toString());
    }

    @Test
    public void rateWithoutStoreToasts() {
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, which stands for a device without a rating app; the screen
        // answers with a toast.
        shadowOf(about.getApplication()).checkActivities(true);
        about.findViewById(R.id.about_giveMeStar).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("抱歉，设备上没有找到可以打分的软件"));
    }

    /** Taps the update line and waits for the check to answer with a dialog or a toast. */
    private void checkUpdate() throws Exception {
        about.findViewById(R.id.about_05).performClick();
        // At most 200 turns of 50 ms, about 10 s. The method asserts nothing itself, so each
        // caller checks which answer came.
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null
                && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sameVersionIsTheLatest() throws Exception {
        checkUpdate();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerVersionOffersDownload() throws Exception {
        File data = new File(temp.getRoot(), "data/upgrade");
        data.mkdirs();
        // The version file sits at data/upgrade under stubs.dir. Its latest of 1.0.4 is expected
        // to count as newer, so the check offers a download, and accepting it opens the given url.
        Files.write(new File(data, "version.properties").toPath(),
                "latest=1.0.4\nminimum=1.0.0\nurl=http://dl.example/app.apk\n".getBytes());
        System.setProperty("stubs.dir", temp.getRoot().getPath());
        checkUpdate();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本，需要下载最新版吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://dl.example/app.apk", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void noNetworkShowsTip() {
        // With no active network the check stops at once with a toast, so no waiting is needed.
        shadowOf((ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        about.findViewById(R.id.about_05).performClick();
        assertEquals("无法更新,请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tenthTapOnSecretShowsDebugInfo() {
        // Nine taps show nothing; the tenth shows a long toast of package details.
        for (int i = 0; i < 9; i++) {
            about.findViewById(R.id.secret).performClick();
        }
        assertNull(ShadowToast.getLatestToast());
        about.findViewById(R.id.secret).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("包名：tj.galmezo"));
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
