/*
 * Checks the splash screen: it fades its logo until it finishes itself, then hands on to StartView
 * with an empty "started" extra.
 */
package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoViewTest {

	@Test
	public void logoFadesOutThenStartViewOpensAndSplashCloses() throws Exception {
		LogoView logo = Robolectric.buildActivity(LogoView.class).setup().get();
		// Polls up to 200 times every 50 ms, about ten seconds, and idles the main looper each
		// time so the fade steps posted to it run.
		for (int i = 0; i < 200 && !logo.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One more pause and idle lets any last posted step land before the checks.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logo.isFinishing());
		assertTrue(logo.alpha <= 0);
		// The field and the image view's own alpha must agree, which shows that the last fade step
		// reached the view.
		assertEquals(logo.alpha, logo.logoView.getImageAlpha());
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(StartView.class.getName(), next.getComponent().getClassName());
		assertEquals("", next.getStringExtra("started"));
	}
}
