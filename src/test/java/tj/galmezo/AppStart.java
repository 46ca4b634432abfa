/*
 * Runs the app headlessly, as a command rather than a check. It starts one activity and follows
 * each started intent by building the named activity with that intent. When a screen stays put, it
 * prints a text outline of that screen and saves a rendered image of it. The qualifiers fix the
 * display at 360 by 640 dp at mdpi, where one dp is one pixel, and native graphics mode makes
 * drawing produce real pixels.
 */
package tj.galmezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (see README): with the stub server up, starts an activity (the manifest's
 * launcher unless -Dstart names another) in its Robolectric host, follows the screens it hands on
 * to until one stays, then prints that screen's visible texts and buttons and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer.start();
		// The start property picks the first activity, with LogoView as the default.
		String name = System.getProperty("start", "joey.present.view.LogoView");
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
		Activity first = activity;
		long changed = System.currentTimeMillis();
		// The whole walk is capped at one minute.
		long end = changed + 60000;
		while (System.currentTimeMillis() < end) {
			// Each round sleeps 100 ms and idles the main looper so posted work and delayed screen
			// changes run.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			// An intent without a component is not followed.
			if (next != null && next.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				activity = Robolectric.buildActivity(type, next).setup().get();
				changed = System.currentTimeMillis();
			} else if (!activity.isFinishing()
					&& System.currentTimeMillis() - changed > (activity == first ? 8000 : 2000)) {
				// A screen counts as settled once it is not finishing and nothing new has started
				// for 8 seconds on the first screen or 2 seconds on later ones; a finishing screen
				// keeps the loop waiting for the one that follows it.
				break;
			}
		}
		// The decor view covers the whole window, so both the outline and the image include
		// everything shown.
		View root = activity.getWindow().getDecorView();
		StringBuilder screen = new StringBuilder("Screen reached: " + activity.getClass().getName() + "\n");
		describe(root, screen);
		System.out.println(screen);
		// The bitmap takes the laid-out size of the decor view.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File(System.getProperty("png", "target/screen.png")).getAbsoluteFile();
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality value has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png);
	}

	/**
	 * Walks the tree depth first and skips any view that is not visible, together with all of its
	 * children.
	 */
	private static void describe(View view, StringBuilder screen) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Text views with text are listed by that text and marked as buttons when clickable; image
		// views are listed only when clickable and given an id, by their resource entry name.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			screen.append(view.isClickable() ? "  [button] " : "  ").append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ImageView && view.getId() != View.NO_ID && view.isClickable()) {
			screen.append("  [image button] ").append(view.getResources().getResourceEntryName(view.getId())).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), screen);
			}
		}
	}
}
