/*
 * Tests the screen behind the secret view: nine taps show nothing, the tenth shows a toast with
 * device details, and the back button closes the screen.
 */
package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tj.galmezo.R;

@RunWith(RobolectricTestRunner.class)
public class MainViewTest {

	@Test
	public void tenthTapOnSecretShowsDebugToast() {
		MainView main = Robolectric.buildActivity(MainView.class).setup().get();
		for (int i = 0; i < 9; i++) {
			main.findViewById(R.id.secret).performClick();
		}
		// No toast may appear before the tenth tap.
		assertEquals(0, ShadowToast.shownToastCount());
		main.findViewById(R.id.secret).performClick();
		String text = ShadowToast.getTextOfLatestToast();
		// The expected device id and MAC come from the same platform services the test environment
		// provides, so they match whatever Robolectric reports instead of fixed strings.
		String androidId = Settings.Secure.getString(main.getContentResolver(), Settings.Secure.ANDROID_ID);
		String mac = ((WifiManager) main.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		assertTrue(text, text.contains("设备号：" + androidId + "\n"));
		assertTrue(text, text.contains("友盟：YOUR_UMENG_APPKEY\n"));
		// Every piece ends with a newline, and the MAC line runs straight into version code 1.
		assertTrue(text, text.contains("MAC地址：" + mac + "\n版本代码：1\n"));
	}

	@Test
	public void backCloses() {
		MainView main = Robolectric.buildActivity(MainView.class).setup().get();
		main.findViewById(R.id.backbtn).performClick();
		assertTrue(main.isFinishing());
	}
}
