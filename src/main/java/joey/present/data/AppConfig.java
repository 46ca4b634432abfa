/*
 * Holds one eagerly built instance whose log method writes debug messages under the AppConfig tag.
 */
package joey.present.data;

import android.util.Log;

public class AppConfig {

	private static final AppConfig INSTANCE = new AppConfig();

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	public void log(String message) {
		Log.d("AppConfig", message);
	}
}
